/*
 * A Runnable that calls ImageActivity.renderFilterThumbnails on whichever thread runs it.
 */
package com.prinotra.alphanote.activity;

/**
 * 准备滤镜预览
 */
class ImageLoadRunnable implements Runnable {

    final ImageActivity activity;

    ImageLoadRunnable(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.renderFilterThumbnails();
    }
}
