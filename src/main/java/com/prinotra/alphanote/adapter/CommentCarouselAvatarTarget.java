/*
 * Glide bitmap target for a comment avatar. It takes a view for the superclass and a second view
 * for drawing, and it draws the loaded bitmap on the second one.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Image-load target that shows the loaded bitmap as a circular avatar in imageView.
 */
class CommentCarouselAvatarTarget extends BitmapImageViewTarget {

    final CommentAdapter adapter;
    /**
     * Where the circle is drawn; the view given to the superclass is used by Glide for sizing and
     * request tracking.
     */
    final ImageView imageView;

    CommentCarouselAvatarTarget(CommentAdapter adapter,
                         ImageView view,
                         ImageView imageView) {
        // The first view goes to the superclass; the second is the one drawn on, and the two may
        // be the same view.
        super(view);
        this.adapter = adapter;
        this.imageView = imageView;
    }

    /**
     * Called with the decoded bitmap; it is wrapped in a circular drawable before it is shown.
     */
    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(imageView.getContext().getResources(), resource);
        // The radius becomes half of the bitmap's smaller side, so a non-square bitmap shows
        // rounded ends instead of a true circle.
        circularBitmapDrawable.setCircular(true);
        // The superclass's view is not set here unless it is the same view as imageView.
        imageView.setImageDrawable(circularBitmapDrawable);
    }
}
