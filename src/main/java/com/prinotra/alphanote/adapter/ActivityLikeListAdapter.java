/*
 * Fills each like row with the user's name, the creation time formatted by DateUtil, and the
 * avatar fetched by Glide from the head URL.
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

import com.bumptech.glide.Glide;

public class ActivityLikeListAdapter extends BaseQuickAdapter<MyLike, BaseViewHolder> {

    public ActivityLikeListAdapter(@LayoutRes int layoutResId, @Nullable List<MyLike> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLike item) {
        // A null entry leaves every view of the row untouched.
        if (item == null){
            return;
        }
        helper.setText(R.id.like_activity_author, item.getUserName());
        helper.setText(R.id.like_activity_date, DateUtil.formatDate(item.getCrtTime()));

        ImageView avatarIV = helper.getView(R.id.like_activity_avatar);
        // asBitmap hands a centre-cropped Bitmap to the custom target instead of a drawable;
        // default_avatar shows until it arrives.
        Glide.with(avatarIV.getContext())
                .load(item.getHeadUrl())
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.default_avatar)
                .into(new ActivityLikeAvatarTarget(this,avatarIV,avatarIV));
    }
}
