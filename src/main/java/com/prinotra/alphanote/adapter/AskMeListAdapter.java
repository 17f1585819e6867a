/*
 * Binds a question asked of the user to a row: the asker's avatar, then the display name, the
 * question text and the formatted creation time. When the question is anonymous, a fixed string
 * resource replaces the asker's name, and an empty avatar URL falls back to the default avatar.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.QuestionAskMe;
import com.prinotra.alphanote.util.DateUtil;
import com.prinotra.alphanote.util.StringUtil;

import java.util.List;

public class AskMeListAdapter extends BaseQuickAdapter<QuestionAskMe, BaseViewHolder> {
    public AskMeListAdapter(@LayoutRes int layoutResId, @Nullable List<QuestionAskMe> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionAskMe item) {
        if(item == null){
            return;
        }
        String userHeadUrl = item.getQuestionUserHeadUrl();
        String userName = item.getQuestionUserName();
        String questionStr = item.getQuestion();
        int isAnon = item.getIsAnonym();
        //用户头像
        final ImageView imageView = helper.getView(R.id.ask_me_avatar_iv);
        // A non-empty URL loads through AskMeAvatarTarget, with the default avatar as placeholder
        // while loading.
        if(StringUtil.isNotEmpty(userHeadUrl)){
            com.bumptech.glide.Glide.with(helper.itemView.getContext())
                    .load(userHeadUrl)
                    .asBitmap().centerCrop()
                    .placeholder(R.mipmap.default_avatar)
                    .into(new AskMeAvatarTarget(this, imageView, imageView));
        }else{
            // Clearing first cancels any pending load left from the row's previous item, so it
            // cannot overwrite the default avatar set next.
            com.bumptech.glide.Glide.clear(imageView);
            imageView.setImageResource(R.mipmap.default_avatar);
        }
        //用户名
        if(isAnon == 1){
            // Anonymity is checked before the name, so an anonymous question never shows the
            // asker's name even when one is present.
            helper.setText(R.id.ask_me_user_name_tv, helper.itemView.getResources().getText(R.string.secret_question_anonymous_name));
        }else if(StringUtil.isNotEmpty(userName)){
            helper.setText(R.id.ask_me_user_name_tv, userName);
        }else{
            // An empty name is set explicitly so a reused row does not keep the previous asker's
            // name.
            helper.setText(R.id.ask_me_user_name_tv, "");
        }
        //提问内容
        helper.setText(R.id.ask_me_question_tv, questionStr);
        //提问时间
        helper.setText(R.id.ask_me_date_tv, DateUtil.formatDate(item.getGmtCreate()));
    }
}
