/*
 * Glide bitmap target for task member avatars that crops the loaded bitmap to a circle using the
 * container view's resources. The drawable goes to the view passed as tag, and nothing is set when
 * that view is null.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;

class TaskMemberAvatarTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    final TaskMemberListAdapter taskMemberAdapter;
    final View container;
    final ImageView avatar;

    TaskMemberAvatarTarget(TaskMemberListAdapter taskMemberAdapter, ImageView imageView, View itemView, ImageView tag) {
        super(imageView);
        this.taskMemberAdapter = taskMemberAdapter;
        this.container = itemView;
        this.avatar = tag;
    }

    /**
     * Overridden so the base target never shows the bitmap uncropped.
     */
    @Override
    protected void setResource(Bitmap bitmap) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(this.container.getContext().getResources(), bitmap);
        drawable.setCircular(true);
        if (this.avatar != null) {
            this.avatar.setImageDrawable(drawable);
        }
    }
}
