/*
 * Glide bitmap target that draws a loaded avatar as a circle. The rounded drawable is set on the
 * avatar view given to the constructor, not through the base target's own view handling.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

class ImageAvatarTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    final AttendeeUserAdapter adapter;
    final ImageView avatar;

    ImageAvatarTarget(AttendeeUserAdapter adapter, ImageView imageView, ImageView avatarView) {
        super(imageView);
        this.adapter = adapter;
        this.avatar = avatarView;
    }

    /**
     * Builds the drawable with the avatar view's own resources, so the bitmap is scaled for that
     * view's screen density.
     */
    @Override
    protected void setResource(Bitmap bitmap) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(this.avatar.getContext().getResources(), bitmap);
        drawable.setCircular(true);
        this.avatar.setImageDrawable(drawable);
    }
}
