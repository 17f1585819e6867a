package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

/**
 * Loads a bitmap and shows it as a circular drawable in the like list.
 */
class ActivityLikeAvatarTarget extends c.c.a.h.b.c_2 {
    final ActivityLikeListAdapter owner;
    final ImageView imageView;

    ActivityLikeAvatarTarget(ActivityLikeListAdapter owner, ImageView view, ImageView imageView) {
        super(view);
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    protected void a(Bitmap resource) {
        RoundedBitmapDrawable drawable =
                RoundedBitmapDrawableFactory.create(imageView.getContext().getResources(), resource);
        drawable.setCircular(true);
        imageView.setImageDrawable(drawable);
    }
}
