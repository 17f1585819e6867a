/*
 * Glide bitmap target that shows a loaded avatar as a circle by wrapping the bitmap in a circular
 * RoundedBitmapDrawable. The base class is handed view, while the drawable is set on the stored
 * imageView.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class CommunityDeleteAvatarTarget extends BitmapImageViewTarget {

    final CommunityDeleteMemberAdapter adapter;
    final ImageView imageView;

    CommunityDeleteAvatarTarget(CommunityDeleteMemberAdapter adapter,
                                ImageView view,
                                ImageView imageView) {
        super(view);
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
        circularBitmapDrawable.setCircular(true);
        imageView.setImageDrawable(circularBitmapDrawable);
    }
}
