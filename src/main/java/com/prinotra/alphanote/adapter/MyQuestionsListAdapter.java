/*
 * Binds each SecretMomentItem row: the asking user's avatar and name come from the stored user
 * info, and the question text, time, answerer name, avatar and answer come from the item. Avatars
 * are reset to a default image before any Glide load so recycled rows don't show an earlier
 * person. Name, tag, time and question views are written only when their values are present, while
 * the answer views are always set, either to content or to the waiting state.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.SecretMomentItem;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.util.DateUtil;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.StringUtil;

import java.util.Date;
import java.util.List;

/**
 * Desc:隐私提问的列表适配器
 */
public class MyQuestionsListAdapter extends BaseQuickAdapter<SecretMomentItem, BaseViewHolder> {

    /**
     * Layout id and list go straight to the base quick adapter; data may be null.
     */
    public MyQuestionsListAdapter(@LayoutRes int layoutResId, @Nullable List<SecretMomentItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecretMomentItem item) {

        // A null item leaves the recycled row showing whatever it was last bound with.
        if (item == null){
            return;
        }

        //问题内容
        String titleQuestionContent = item.getQuestion();
        //问题提问人姓名
        String titleQuestionName = item.getQuestionUserName();
        //答案内容
        String answerContent = item.getContent();
        //答案解答人姓名
        String answerName = item.getUserName();
        //答案解答人头像链接
        String answerHeadUrl = item.getHeadUrl();
        //问题提问时间
        Date questionDate = item.getQuestionCrtTime();
        //答案解答时间
        Date answerDate = item.getGmtCreate();

        //提问人Info
        UserInfo askerUserInfo = PreferenceHelper.getUserInfo(helper.itemView.getContext());

        //设置提问人默认头像
        helper.setImageResource(R.id.my_questions_asker_avatar_iv, R.mipmap.default_avatar);
        // The asker avatar is loaded only when a stored user with a non-empty picture exists;
        // otherwise the default set above remains.
        if (askerUserInfo != null && StringUtil.isNotEmpty(askerUserInfo.getPic())) {
            ImageView mAvatarIV = (ImageView) helper.getView(R.id.my_questions_asker_avatar_iv);
            com.bumptech.glide.Glide.with(mAvatarIV.getContext())
                    .load(askerUserInfo.getPic())
                    .asBitmap().centerCrop()
                    .placeholder(R.mipmap.default_avatar)
                    .into(new MyQuestionsAvatarTarget(this, mAvatarIV, mAvatarIV));
        }


        TextView isAnonymousName = (TextView) helper.getView(R.id.is_anonymous_question_tv);
        // With an empty asker name neither the name view nor the is_anonymous_question_tv view is
        // changed.
        if (StringUtil.isNotEmpty(titleQuestionName)) {
            // For the literal marker checked here, the stored user's own name is shown and the tag
            // view revealed; without a stored name, both views stay as they were.
            if (titleQuestionName.equals("匿名")) {
                if (askerUserInfo != null && StringUtil.isNotEmpty(askerUserInfo.getName())) {
                    helper.setText(R.id.my_questions_asker_name_tv, askerUserInfo.getName());
                    isAnonymousName.setVisibility(View.VISIBLE);
                }
            } else {
                helper.setText(R.id.my_questions_asker_name_tv, titleQuestionName);
                isAnonymousName.setVisibility(View.GONE);
            }

        }

        // A missing time or content leaves the matching text view unchanged.
        if (questionDate != null){
            helper.setText(R.id.my_questions_time_tv, DateUtil.formatDate(questionDate, DateUtil.DEFAULT_FORMAT));
        }

        if (StringUtil.isNotEmpty(titleQuestionContent)) {
            helper.setText(R.id.my_questions_content_tv, titleQuestionContent);
        }

        // Cancels any pending load on this recycled view first, so an older request can't replace
        // the image set below.
        com.bumptech.glide.Glide.clear((ImageView) helper.getView(R.id.my_questions_answer_avatar_iv));
        helper.setImageResource(R.id.my_questions_answer_avatar_iv, R.mipmap.default_avatar);
        if (StringUtil.isNotEmpty(answerHeadUrl)) {
            ImageView mAvatarIV = (ImageView) helper.getView(R.id.my_questions_answer_avatar_iv);
            // Loads item.getHeadUrl(), the same value checked as answerHeadUrl above.
            com.bumptech.glide.Glide.with(mAvatarIV.getContext())
                    .load(item.getHeadUrl())
                    .asBitmap().centerCrop()
                    .placeholder(R.mipmap.default_avatar)
                    .into(new MyQuestionsNullSafeAvatarTarget(this, mAvatarIV, mAvatarIV));
        }

        // An empty answerer name is written as an empty string so a recycled row never keeps an
        // old name.
        if (StringUtil.isNotEmpty(answerName)){
            helper.setText(R.id.my_questions_answer_name_tv, answerName);
        } else {
            helper.setText(R.id.my_questions_answer_name_tv, "");
        }

        // The answer is shown only when both date and content are present; otherwise the time slot
        // shows the waiting text and the content is hidden.
        if (answerDate != null && StringUtil.isNotEmpty(answerContent)) {
            helper.setText(R.id.my_questions_answer_content_tv, answerContent);
            helper.setText(R.id.my_questions_answer_is_answer_tv, DateUtil.formatDate(answerDate, DateUtil.DEFAULT_FORMAT));
            helper.setVisible(R.id.my_questions_answer_content_tv, true);
        }else {
            helper.setText(R.id.my_questions_answer_is_answer_tv, R.string.secret_question_wait_to_answer);
            helper.setVisible(R.id.my_questions_answer_content_tv, false);
        }

    }
}
