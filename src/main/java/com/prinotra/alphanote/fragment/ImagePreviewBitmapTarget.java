/*
 * Glide target for one preview load. The caller records the start time and the path when it starts
 * the load, and this object finishes it.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.prinotra.alphanote.util.AppLogUtil;

/**
 * Shows the loaded bitmap in the preview fragment's photo view, logs the load time and reports the
 * path to the listener.
 */
class ImagePreviewBitmapTarget extends SimpleTarget<Bitmap> {
    final ImagePreviewFragment fragment;
    final long startTime;
    final String path;

    ImagePreviewBitmapTarget(ImagePreviewFragment fragment, long startTime, String path) {
        this.fragment = fragment;
        this.startTime = startTime;
        this.path = path;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
        // Writes straight into the fragment's photo view, so that view must exist when the load
        // completes.
        fragment.photoView.setImageBitmap(resource);
        // Logs the elapsed milliseconds since startTime; a start at 1000 and a ready at 1350 logs
        // timeUsed350.
        AppLogUtil.log("onResourceReady", "timeUsed" + (System.currentTimeMillis() - startTime));
        // The listener is optional. onImageTapped is the callback used here to report the loaded
        // path.
        if (fragment.listener != null) {
            fragment.listener.onImageTapped(path);
        }
    }
}
