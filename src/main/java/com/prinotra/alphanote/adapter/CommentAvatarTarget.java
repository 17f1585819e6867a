/*
 * Glide target that gives comment rows a circular avatar: each loaded bitmap is wrapped in a
 * circular RoundedBitmapDrawable and set on an image view.
 */
package com.prinotra.alphanote.adapter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

class CommentAvatarTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    final CommentListAdapter adapter;
    final ImageView imageView;

    /**
     * Glide tracks the first view as the target; the circular drawable is set on the second, which
     * is stored in imageView.
     */
    CommentAvatarTarget(CommentListAdapter commentListAdapter, ImageView imageView, ImageView imageView2) {
        super(imageView);
        this.adapter = commentListAdapter;
        this.imageView = imageView2;
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        // Resources are taken from the second view's context.
        Resources resources = this.imageView.getContext().getResources();
        RoundedBitmapDrawable create = RoundedBitmapDrawableFactory.create(resources, bitmap);
        create.setCircular(true);
        this.imageView.setImageDrawable(create);
    }
}
