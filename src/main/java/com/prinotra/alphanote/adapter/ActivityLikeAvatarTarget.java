/*
 * Glide bitmap target that shows a loaded avatar as a circle. setResource wraps the decoded bitmap
 * in a circular RoundedBitmapDrawable, using the image view's resources for density, and sets it
 * on imageView instead of handing the raw bitmap to the base class.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

class ActivityLikeAvatarTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    final ActivityLikeListAdapter owner;
    final ImageView imageView;

    /**
     * view goes to the Glide base target, while setResource draws only into imageView, so callers
     * pass the same view twice when both should match.
     */
    ActivityLikeAvatarTarget(ActivityLikeListAdapter owner, ImageView view, ImageView imageView) {
        super(view);
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable drawable =
                RoundedBitmapDrawableFactory.create(imageView.getContext().getResources(), resource);
        drawable.setCircular(true);
        imageView.setImageDrawable(drawable);
    }
}
