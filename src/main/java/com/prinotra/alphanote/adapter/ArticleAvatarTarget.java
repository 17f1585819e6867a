/*
 * Glide target that shows each loaded bitmap as a circular avatar by wrapping it in a circular
 * RoundedBitmapDrawable before it reaches the view.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

class ArticleAvatarTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    final ArticleListAdapter adapter;
    final ImageView imageView;

    /**
     * Glide tracks the first view as the request's target, but setResource draws into the second
     * view, kept in the imageView field.
     */
    ArticleAvatarTarget(ArticleListAdapter adapter, ImageView imageView, ImageView imageView2) {
        super(imageView);
        this.adapter = adapter;
        this.imageView = imageView2;
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        RoundedBitmapDrawable create = RoundedBitmapDrawableFactory.create(this.imageView.getResources(), bitmap);
        create.setCircular(true);
        this.imageView.setImageDrawable(create);
    }
}
