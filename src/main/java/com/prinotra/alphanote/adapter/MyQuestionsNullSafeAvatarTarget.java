/*
 * Glide target for avatars in the question list that wraps each loaded bitmap in a circular
 * RoundedBitmapDrawable and displays it.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

class MyQuestionsNullSafeAvatarTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    final MyQuestionsListAdapter adapter;
    final ImageView imageView;

    /**
     * The first view is Glide's request target; the drawable is set on the second, which is stored
     * in imageView.
     */
    MyQuestionsNullSafeAvatarTarget(MyQuestionsListAdapter adapter, ImageView imageView, ImageView imageView2) {
        super(imageView);
        this.adapter = adapter;
        this.imageView = imageView2;
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        RoundedBitmapDrawable create = RoundedBitmapDrawableFactory.create(this.imageView.getContext().getResources(), bitmap);
        create.setCircular(true);
        ImageView imageView = this.imageView;
        // The drawable is set only when a second view is present.
        if (imageView != null) {
            imageView.setImageDrawable(create);
        }
    }
}
