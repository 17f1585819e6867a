/*
 * Glide target for like-list avatars: Glide calls setResource with the decoded bitmap, which is
 * wrapped in a circular RoundedBitmapDrawable and set on imageView, a view passed separately from
 * the one handed to the Glide base.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

class LikeListAvatarTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    final LikeListAdapter owner;
    final ImageView imageView;

    LikeListAvatarTarget(LikeListAdapter owner, ImageView view, ImageView imageView) {
        super(view);
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // Draws the loaded bitmap as a circle inside the target view.
        RoundedBitmapDrawable drawable =
                RoundedBitmapDrawableFactory.create(imageView.getContext().getResources(), resource);
        // Circular mode rounds to half the shorter side, so a 200x100 bitmap gets a 50px corner
        // radius.
        drawable.setCircular(true);
        imageView.setImageDrawable(drawable);
    }
}
