/*
 * Glide bitmap target that draws the loaded bitmap as a circular drawable.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

class LikeAvatarTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    final SecretMomentLikeAdapter adapter;
    final ImageView imageView;

    /**
     * The base class gets the first view while drawing goes to the second; the caller passes the
     * same view twice.
     */
    LikeAvatarTarget(SecretMomentLikeAdapter adapter, ImageView imageView, ImageView imageView2) {
        super(imageView);
        this.adapter = adapter;
        this.imageView = imageView2;
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);

        circularBitmapDrawable.setCircular(true);

        imageView.setImageDrawable(circularBitmapDrawable);
    }
}
