/*
 * Binds a comment row that also names the article it belongs to: title, author, date, content and
 * an avatar loaded through CommentAvatarTarget. onViewRecycled cancels the avatar load when the
 * row is reused.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.Comment;
import com.prinotra.alphanote.util.DateUtil;

import java.util.List;

@SuppressWarnings("all")
public class CommentListAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    public CommentListAdapter(@LayoutRes int layoutResId, @Nullable List<Comment> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        if(item == null){
            return;
        }
        // The item's title fills the article link text.
        helper.setText(R.id.comment_article_link, item.getTitle());
        helper.setText(R.id.comment_author, item.getUserName());
        helper.setText(R.id.comment_date, DateUtil.formatDate(item.getCrtTime()));
        helper.setText(R.id.comment_content, item.getContent());

        //用户头像
        final ImageView imageView = helper.getView(R.id.comment_avatar);
        // The head URL is loaded unchanged, with the default avatar shown until the bitmap
        // arrives.
        com.bumptech.glide.Glide.with(imageView.getContext())
                .load(item.getHeadUrl())
                .asBitmap().centerCrop()
                .placeholder(R.mipmap.default_avatar)
                .into(new CommentAvatarTarget(this, imageView, imageView));
    }

    /**
     * Clearing the avatar request here stops a slow load from drawing into a reused row.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        final View headImg = holder.getView(R.id.comment_avatar);
        if (headImg != null) {
            com.bumptech.glide.Glide.clear(headImg);
        }
        super.onViewRecycled(holder);
    }
}
