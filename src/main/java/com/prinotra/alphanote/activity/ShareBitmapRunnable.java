/*
 * A runnable that shares a bitmap and its name through the activity's shareDialog. It reaches the
 * dialog through the holder's clickListener and passes the holder's view id and true.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;

class ShareBitmapRunnable implements Runnable {
    final ShareBitmapHolder owner;
    final Bitmap bitmap;
    final String bitmapName;

    ShareBitmapRunnable(ShareBitmapHolder holder, Bitmap bitmap, String bitmapName) {
        this.owner = holder;
        this.bitmap = bitmap;
        this.bitmapName = bitmapName;
    }

    @Override
    public void run() {
        this.owner.clickListener.activity.shareDialog.share(this.bitmap, this.bitmapName, this.owner.view.getId(), true);
    }
}
