/*
 * Glide bitmap target that turns a loaded task list avatar into a circular drawable. Resources
 * come from the row's container view, and the drawable is set on the avatar view given at
 * construction, skipped when that view is null.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;

class TaskListAvatarTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    final TaskListAdapter taskListAdapter;
    final View container;
    final ImageView avatar;

    TaskListAvatarTarget(TaskListAdapter taskListAdapter, ImageView imageView, View itemView, ImageView avatarView) {
        super(imageView);
        this.taskListAdapter = taskListAdapter;
        this.container = itemView;
        this.avatar = avatarView;
    }

    /**
     * Replaces the base target's direct bitmap display with the circular version.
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
