/*
 * Glide bitmap target that shows a moment author's avatar as a circle.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;

class RoundAvatarTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    final SecretMomentItemAdapter adapter;
    final BaseViewHolder holder;

    /**
     * The holder is kept because drawing looks up the view by id through it, not through the view
     * passed here.
     */
    RoundAvatarTarget(SecretMomentItemAdapter adapter, ImageView imageView, BaseViewHolder holder) {
        super(imageView);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // The drawable is built with the resources of the moment_user_img view.
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(holder.getView(R.id.moment_user_img).getResources(), resource);

        circularBitmapDrawable.setCircular(true);
        View imageView = holder.getView(R.id.moment_user_img);

        if (imageView != null) {
            // Set through the holder by id, so the drawable goes to the view the holder has under
            // that id when the load completes.
            holder.setImageDrawable(R.id.moment_user_img, circularBitmapDrawable);
        }
    }
}
