/*
 * Glide target for avatars in the comment reply list: each loaded bitmap is wrapped in a circular
 * RoundedBitmapDrawable and shown in an image view.
 */
package com.prinotra.alphanote.adapter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

class CommentChildAvatarTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    final CommentChildListAdapter adapter;
    final ImageView imageView;

    /**
     * The first view is Glide's request target; setResource draws into the second one.
     */
    CommentChildAvatarTarget(CommentChildListAdapter commentChildListAdapter, ImageView imageView, ImageView imageView2) {
        super(imageView);
        this.adapter = commentChildListAdapter;
        this.imageView = imageView2;
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        // Resources come from the second view's context.
        Resources resources = this.imageView.getContext().getResources();
        RoundedBitmapDrawable create = RoundedBitmapDrawableFactory.create(resources, bitmap);
        create.setCircular(true);
        this.imageView.setImageDrawable(create);
    }
}
