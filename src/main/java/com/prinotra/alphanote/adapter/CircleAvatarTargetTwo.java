/*
 * Circular avatar target for Glide: a loaded bitmap is wrapped as a circular RoundedBitmapDrawable
 * and placed into the ImageView stored as imageView. The superclass view serves only as the
 * request target.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;

class CircleAvatarTargetTwo extends com.bumptech.glide.request.target.BitmapImageViewTarget {

    final TaskListAdapter adapter;
    final View itemView;
    final ImageView imageView;

    CircleAvatarTargetTwo(TaskListAdapter adapter, ImageView view,
                          View itemView,
                          ImageView imgAvatar) {
        super(view);
        this.adapter = adapter;
        this.itemView = itemView;
        this.imageView = imgAvatar;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // Requires a non-null itemView for its Resources. The base implementation is skipped, so
        // the only view changed is imageView, and a null imageView means the bitmap is silently
        // discarded.
        RoundedBitmapDrawable bitmapDrawable = RoundedBitmapDrawableFactory.create(itemView.getContext().getResources(), resource);
        bitmapDrawable.setCircular(true);
        if (this.imageView != null) {
            this.imageView.setImageDrawable(bitmapDrawable);
        }
    }
}
