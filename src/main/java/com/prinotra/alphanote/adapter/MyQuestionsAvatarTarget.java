/*
 * Glide target for avatars in the question list: each loaded bitmap becomes a circular
 * RoundedBitmapDrawable on an image view.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

class MyQuestionsAvatarTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    final MyQuestionsListAdapter adapter;
    final ImageView imageView;

    /**
     * Glide tracks the first view as the request target; the circular drawable goes to the second.
     */
    MyQuestionsAvatarTarget(MyQuestionsListAdapter adapter, ImageView imageView, ImageView imageView2) {
        super(imageView);
        this.adapter = adapter;
        this.imageView = imageView2;
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        // Resources are read from the second view's context.
        RoundedBitmapDrawable create = RoundedBitmapDrawableFactory.create(this.imageView.getContext().getResources(), bitmap);
        create.setCircular(true);
        ImageView imageView = this.imageView;
        if (imageView != null) {
            imageView.setImageDrawable(create);
        }
    }
}
