/*
 * Glide bitmap target that turns a loaded avatar into a circular drawable. setResource wraps the
 * bitmap with RoundedBitmapDrawableFactory, marks it circular and sets it on the view passed as
 * convertView, which need not be the view given to the superclass.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

/**
 * @desc 头像转换目标
 */
class AvatarCircleTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    final AttendeeAvatarAdapter owner;
    final ImageView imageView;

    AvatarCircleTarget(AttendeeAvatarAdapter owner, ImageView circleImage, ImageView convertView) {
        super(circleImage);
        this.owner = owner;
        this.imageView = convertView;
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        // Uses the view's resources so that the drawable is created for the screen's density.
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(imageView.getContext().getResources(), bitmap);
        circularBitmapDrawable.setCircular(true);
        imageView.setImageDrawable(circularBitmapDrawable);
    }
}
