/*
 * Runnable that runs on the UI thread after a remote image has been downloaded and saved, and
 * passes the bitmap and its file path to the share helper.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;

class ImageDownloadRunnable implements Runnable {
    final PhotoPagerShareDownloadCallback owner;
    final Bitmap bitmap;
    final String path;

    ImageDownloadRunnable(final PhotoPagerShareDownloadCallback photoPagerShareDownloadCallback, final Bitmap bitmap, final String path) {
        this.owner = photoPagerShareDownloadCallback;
        this.bitmap = bitmap;
        this.path = path;
    }

    @Override
    public void run() {
        // The share helper is reached through the chain ShareImageClickListener →
        // ShowShareDialogListener → PhotoPagerLongClickListener → callbackHolder.
        final PhotoPagerShareDownloadCallback photoPagerShareDownloadCallback = this.owner;
        // The clicked view's id tells share which share target was picked.
        photoPagerShareDownloadCallback.owner.owner.owner.callbackHolder.photoHelper.share(this.bitmap, this.path, photoPagerShareDownloadCallback.view.getId(), true);
    }
}
