/*
 * Runs on the UI thread and hands the downloaded bitmap and its saved path to the activity's share
 * dialog.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;

/**
 * Saves the downloaded bitmap to path, tagged with the view id.
 */
class PhotoParseShareBitmapRunnable implements Runnable {
    final PhotoParseDownloadCallback outer;
    final Bitmap bitmap;
    final String path;

    PhotoParseShareBitmapRunnable(PhotoParseDownloadCallback outer, Bitmap bitmap, String path) {
        this.outer = outer;
        this.bitmap = bitmap;
        this.path = path;
    }

    /**
     * Posted with runOnUiThread by the download callback, because that callback runs on a network
     * thread.
     */
    @Override
    public void run() {
        // As for a local image, the clicked view's id goes with the image to the adapter.
        outer.owner.activity.shareDialog.share(bitmap, path, outer.view.getId(), true);

    }
}
