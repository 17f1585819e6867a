/*
 * Binds SecretMomentComment items into list rows with a round avatar, a user name line and the
 * comment text. Each field is only written when its value is non-null, and the avatar has an
 * explicit fallback.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.SecretMomentComment;

import java.util.List;

public class DetailCommentAdapter extends BaseQuickAdapter<SecretMomentComment, BaseViewHolder> {
    /**
     * Set only by the three-argument constructor; it stays null with the two-argument one.
     */
    BaseQuickAdapter.OnItemClickListener itemClickListener;//点击事件回调接口


    public DetailCommentAdapter(@LayoutRes int layoutResId, @Nullable List<SecretMomentComment> data) {
        super(layoutResId, data);
    }

    public DetailCommentAdapter(@LayoutRes int layoutResId, @Nullable List<SecretMomentComment> data, OnItemClickListener itemClickListener) {
        super(layoutResId, data);
        this.itemClickListener = itemClickListener;
    }


    @Override
    protected void convert(BaseViewHolder helper, final SecretMomentComment item) {
        if (item == null) return;
        ImageView userImg = helper.getView(R.id.detail_comment_user_img_iv);
        TextView userNameTv = helper.getView(R.id.detail_comment_user_name_tv);
        TextView commentTv = helper.getView(R.id.detail_comment_comment_tv);

        //设置用户头像
        if (item.getHeadUrl() != null) {
            // Centre-cropped bitmap, with the default avatar shown while loading, handed to
            // DetailCommentAvatarTarget for drawing.
            com.bumptech.glide.Glide.with(helper.itemView.getContext())
                    .load(item.getHeadUrl())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.default_avatar)
                    .into(new DetailCommentAvatarTarget(this, userImg, userImg));
        } else {
            // Cancels any load still pending on this recycled view, so an earlier user's avatar
            // cannot replace the default set next.
            com.bumptech.glide.Glide.clear(userImg);
            userImg.setImageResource(R.mipmap.default_avatar);
        }

        //设置用户名
        if (item.getToUserName() != null) {
            // A reply reads as sender, "回复", then recipient; userName "A" and toUserName "B" give
            // "A回复B".
            userNameTv.setText(item.getUserName() + "回复" + item.getToUserName());
        } else if (item.getUserName() != null) {
            userNameTv.setText(item.getUserName());
        }


        //设置评论内容
        if (item.getComment() != null) {
            // A null comment leaves whatever text the reused row showed before.
            commentTv.setText(item.getComment());
        }
    }
}
