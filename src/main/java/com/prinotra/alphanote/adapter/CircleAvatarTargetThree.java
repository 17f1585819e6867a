/*
 * Glide bitmap target that displays the result as a circle: the decoded bitmap becomes a
 * RoundedBitmapDrawable with circular shape, set on the imgAvatar view kept in a field.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;

class CircleAvatarTargetThree extends com.bumptech.glide.request.target.BitmapImageViewTarget {

    final TaskListAdapter adapter;
    final View itemView;
    final ImageView imageView;

    CircleAvatarTargetThree(TaskListAdapter adapter, ImageView view,
                            View itemView,
                            ImageView imgAvatar) {
        super(view);
        this.adapter = adapter;
        this.itemView = itemView;
        this.imageView = imgAvatar;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // The drawable is built with itemView's Resources, so a null itemView fails here.
        // Overriding without calling super means the view passed to super is untouched unless it
        // is the same object as imageView.
        RoundedBitmapDrawable bitmapDrawable = RoundedBitmapDrawableFactory.create(itemView.getContext().getResources(), resource);
        bitmapDrawable.setCircular(true);
        if (this.imageView != null) {
            this.imageView.setImageDrawable(bitmapDrawable);
        }
    }
}
