/*
 * Binds MyLike entries into rows with author, formatted date, a sentence quoting the liked title,
 * and an avatar.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.MyLike;
import com.prinotra.alphanote.util.DateUtil;

import java.util.List;

public class LikeListAdapter extends BaseQuickAdapter<MyLike, BaseViewHolder> {

    public LikeListAdapter(@LayoutRes int layoutResId, @Nullable List<MyLike> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLike item) {
        if (item == null) return;
        helper.setText(R.id.like_author, item.getUserName());
        helper.setText(R.id.like_date, DateUtil.formatDate(item.getCrtTime()));
        // The title is placed inside 《》 after the fixed text; a title "T" gives "喜欢了你的美律 《T》".
        helper.setText(R.id.like_content, String.format("喜欢了你的美律 《%s》", item.getTitle()));

        ImageView imageView = helper.getView(R.id.like_avatar);
        // Loading uses the view's own context, with a centre crop and the default avatar as
        // placeholder; LikeListAvatarTarget receives the bitmap.
        com.bumptech.glide.Glide.with(imageView.getContext())
                .load(item.getHeadUrl())
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.default_avatar)
                .into(new LikeListAvatarTarget(this, imageView, imageView));
    }
}
