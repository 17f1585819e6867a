/*
 * A Glide target that puts the loaded bitmap into the fragment's photo view, logs the milliseconds
 * elapsed since startTime, and then calls the listener's onImageTapped with the path.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.prinotra.alphanote.util.AppLogUtil;

class ImageLoadTarget extends SimpleTarget<Bitmap> {
    final ImageFragment fragment;
    final long startTime;
    final String path;

    ImageLoadTarget(ImageFragment fragment, long startTime, String path) {
        super();
        this.fragment = fragment;
        this.startTime = startTime;
        this.path = path;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
        fragment.photoView.setImageBitmap(resource);
        AppLogUtil.log("onResourceReady", "timeUsed" + (System.currentTimeMillis() - startTime));
        // Without a listener the image is still shown; only the callback is skipped.
        if (fragment.listener != null) {
            fragment.listener.onImageTapped(path);
        }
    }
}
