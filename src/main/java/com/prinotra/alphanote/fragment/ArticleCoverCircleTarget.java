/*
 * Glide target that turns a loaded bitmap into a circular drawable. It shows the result in the
 * fragment's userAvatar rather than in the view passed to the constructor.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

/**
 * 加载文章分享头像
 */
class ArticleCoverCircleTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    final ArticleFragment fragment;

    ArticleCoverCircleTarget(ArticleFragment fragment, ImageView view) {
        super(view);
        this.fragment = fragment;
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable bitmapDrawable = RoundedBitmapDrawableFactory.create(fragment.getResources(), resource);
        bitmapDrawable.setCircular(true);
        // userAvatar may be null when the load finishes; in that case the rounded bitmap is
        // dropped.
        if (fragment.userAvatar != null) {
            fragment.userAvatar.setImageDrawable(bitmapDrawable);
        }
    }
}
