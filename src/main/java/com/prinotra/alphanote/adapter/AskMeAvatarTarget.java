/*
 * Glide target that shows each loaded bitmap as a circular avatar by wrapping it in a circular
 * RoundedBitmapDrawable, and skips display when no view was supplied.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

class AskMeAvatarTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    final AskMeListAdapter adapter;
    final ImageView imageView;

    /**
     * The first view goes to Glide as the request's target; the circular drawable is set on the
     * second.
     */
    AskMeAvatarTarget(AskMeListAdapter adapter, ImageView imageView, ImageView imageView2) {
        super(imageView);
        this.adapter = adapter;
        this.imageView = imageView2;
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        RoundedBitmapDrawable create = RoundedBitmapDrawableFactory.create(this.imageView.getResources(), bitmap);
        create.setCircular(true);
        ImageView imageView = this.imageView;
        // The drawable is only set when a second view was supplied.
        if (imageView != null) {
            imageView.setImageDrawable(create);
        }
    }
}
