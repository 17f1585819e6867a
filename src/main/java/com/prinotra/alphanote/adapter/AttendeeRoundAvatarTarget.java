/*
 * Glide bitmap target for an attendee avatar that draws the loaded bitmap as a circle.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

/**
 * 圆形头像
 */
class AttendeeRoundAvatarTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    /**
     * Kept only for reference; the bitmap handling does not use it.
     */
    final AttendeeAvatarAdapter owner;
    /**
     * The view the circle is drawn on; it can differ from circleImage, which is given to the
     * superclass.
     */
    final ImageView imageView;

    AttendeeRoundAvatarTarget(AttendeeAvatarAdapter owner, ImageView circleImage, ImageView convertView) {
        // The superclass keeps circleImage as its view, which Glide uses for the target's size and
        // request.
        super(circleImage);
        this.owner = owner;
        this.imageView = convertView;
    }

    /**
     * Draws the bitmap as a circle on the stored view rather than the one passed to super.
     */
    @Override
    protected void setResource(Bitmap bitmap) {
        // The drawable is built with resources from imageView's context.
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(imageView.getContext().getResources(), bitmap);
        // setCircular makes the corner radius half of the bitmap's smaller side, so a square
        // bitmap becomes a full circle.
        circularBitmapDrawable.setCircular(true);
        // super.setResource is not called, so circleImage is not given the bitmap here.
        imageView.setImageDrawable(circularBitmapDrawable);
    }
}
