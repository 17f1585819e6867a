/*
 * Wraps ImagePreviewActivity.generateFilterThumbnails as a Runnable, so the thumbnail generation
 * can be handed to code that runs tasks later.
 */
package com.prinotra.alphanote.activity;

class ImagePreviewRunnable implements Runnable {
    final ImagePreviewActivity activity;

    ImagePreviewRunnable(ImagePreviewActivity imagePreviewActivity) {
        activity = imagePreviewActivity;
    }

    @Override
    public void run() { activity.generateFilterThumbnails(); }
}
