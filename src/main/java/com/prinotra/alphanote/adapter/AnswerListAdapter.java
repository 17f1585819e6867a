/*
 * Lists answerers in a secret-question thread: each row shows the avatar, user name, office name
 * and a formatted answer count, and exposes the ask and answer areas as child clicks.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.SecretAnswer;
import com.prinotra.alphanote.util.StringUtil;

import java.util.List;

import com.bumptech.glide.Glide;

public class AnswerListAdapter extends BaseQuickAdapter<SecretAnswer, BaseViewHolder> {
    public AnswerListAdapter(@LayoutRes int layoutResId, @Nullable List<SecretAnswer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecretAnswer item) {
        // A null item skips all field binding, but the child click ids below are still registered.
        if (item != null){
            String avatarUrl = item.getHeadUrl();
            String userName = item.getUserName();
            String officeName = item.getOfficeName();
            int answerNum = item.getAnswerNum();

            // Empty fields are reset to defaults, so a recycled row does not keep the previous
            // user's avatar, name or office.
            if (StringUtil.isNotEmpty(avatarUrl)){
                ImageView avatarIV = helper.getView(R.id.answer_avatar_iv);
                Glide.with(helper.itemView.getContext())
                        .load(avatarUrl)
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.mipmap.default_avatar)
                        .into(new AnswerAvatarTarget(this, avatarIV, avatarIV));
            } else {
                ImageView avatarIV = helper.getView(R.id.answer_avatar_iv);
                // Cancels any avatar request still running for this view before the default is
                // set, so a late load cannot replace it.
                Glide.clear(avatarIV);
                avatarIV.setImageResource(R.mipmap.default_avatar);
            }

            if (StringUtil.isNotEmpty(userName)){
                helper.setText(R.id.answer_user_name_tv, userName);
            } else {
                helper.setText(R.id.answer_user_name_tv, "");
            }

            if (StringUtil.isNotEmpty(officeName)){
                helper.setText(R.id.answer_office_name_tv, officeName);
            } else {
                helper.setText(R.id.answer_office_name_tv, "");
            }

            // Negative counts are shown as zero: -2 becomes 0.
            if (answerNum < 1){
                answerNum = 0;
            }

            // The string resource is used as a format pattern with the count as its single
            // argument.
            helper.setText(R.id.answer_answer_num_tv, String.format(helper.itemView.getResources().getText(R.string.secret_question_answers).toString(), answerNum));
        }

        // Registering these ids routes taps on them to the adapter's child click listener, which
        // receives the row position.
        helper.addOnClickListener(R.id.answer_ask_rl);
        helper.addOnClickListener(R.id.answer_answer_rl);
    }
}
