/*
 * Runnable that passes a bitmap and its path, the view's id and true to the share dialog, which it
 * reaches through outer.listener.outer.owner.pagerAdapter.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;

class BitmapSaveTask implements Runnable {

    final ImageDownloadCallback outer;
    final Bitmap bitmap;
    final String path;

    BitmapSaveTask(ImageDownloadCallback outer, Bitmap bitmap, String path) {
        this.outer = outer;
        this.bitmap = bitmap;
        this.path = path;
    }

    @Override
    public void run() {
        outer.listener.outer.owner.pagerAdapter.shareDialog.share(bitmap, path, outer.view.getId(), true);
    }
}
