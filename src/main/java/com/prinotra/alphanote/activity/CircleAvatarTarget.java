/*
 * Glide bitmap target that turns the loaded avatar into a circular drawable and shows it on the
 * detail activity's avatar view.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class CircleAvatarTarget extends BitmapImageViewTarget {
    final SecretMomentDetailActivity activity;


    CircleAvatarTarget(SecretMomentDetailActivity activity, ImageView view) {
        super(view);
        this.activity = activity;

    }

    @Override
    protected void setResource(Bitmap resource) {
        // The drawable is built with the activity's resources so it gets that density.
        // setCircular(true) clips it to a circle.
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
        circularBitmapDrawable.setCircular(true);
        // The image goes to activity.userAvatarIv, not the view passed to the constructor. The
        // null check covers a view that is not bound.
        if (activity.userAvatarIv != null) {
            activity.userAvatarIv.setImageDrawable(circularBitmapDrawable);
        }
    }
}
