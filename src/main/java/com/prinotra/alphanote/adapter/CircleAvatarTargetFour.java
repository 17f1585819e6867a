/*
 * Glide target that receives a bitmap, wraps it in a circular RoundedBitmapDrawable and shows it
 * in the separately supplied avatar ImageView. The view given to the superclass only anchors the
 * request.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;

class CircleAvatarTargetFour extends com.bumptech.glide.request.target.BitmapImageViewTarget {

    final TaskListAdapter adapter;
    final View itemView;
    final ImageView imageView;

    CircleAvatarTargetFour(TaskListAdapter adapter, ImageView view,
                           View itemView,
                           ImageView imgAvatar) {
        super(view);
        this.adapter = adapter;
        this.itemView = itemView;
        this.imageView = imgAvatar;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // itemView supplies the Resources used for density, so it must not be null. Because the
        // base setResource is not called, only imageView is updated; a null imageView drops the
        // result.
        RoundedBitmapDrawable bitmapDrawable = RoundedBitmapDrawableFactory.create(itemView.getContext().getResources(), resource);
        bitmapDrawable.setCircular(true);
        if (this.imageView != null) {
            this.imageView.setImageDrawable(bitmapDrawable);
        }
    }
}
