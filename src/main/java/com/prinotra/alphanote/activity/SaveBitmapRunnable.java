/*
 * Runnable that hands a downloaded bitmap and its path to the owner's loadingDialog share method
 * with true, reading the owner's position when it runs, not when it is built.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;

class SaveBitmapRunnable implements Runnable {
    final ImageDownloadCallback callback;
    final Bitmap bitmap;
    final String path;

    SaveBitmapRunnable(ImageDownloadCallback _callback, Bitmap _bitmap, String _path) {
        callback = _callback;
        bitmap = _bitmap;
        path=_path;
    }

    @Override
    public void run() {
        callback.owner.loadingDialog.share(bitmap,path,callback.owner.position,true);
    }
}
