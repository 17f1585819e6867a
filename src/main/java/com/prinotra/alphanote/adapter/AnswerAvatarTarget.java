/*
 * Glide bitmap target that turns a loaded answer avatar into a circular RoundedBitmapDrawable and
 * shows it on the stored imageView. The base class receives the first view, but the drawable goes
 * only to imageView.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

class AnswerAvatarTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    final AnswerListAdapter owner;
    final ImageView imageView;

    AnswerAvatarTarget(AnswerListAdapter owner, ImageView view, ImageView imageView) {
        super(view);
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // The resources come from imageView itself, so imageView must already be set when Glide
        // delivers the bitmap.
        RoundedBitmapDrawable drawable =
                RoundedBitmapDrawableFactory.create(this.imageView.getResources(), resource);
        drawable.setCircular(true);
        if (this.imageView != null) {
            this.imageView.setImageDrawable(drawable);
        }
    }
}
