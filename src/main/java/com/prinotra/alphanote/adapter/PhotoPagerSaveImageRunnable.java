/*
 * Final step of saving a downloaded image: it writes the bitmap to the gallery, closes the shared
 * loading dialog on both the null and the non-null path, and toasts success only when a bitmap was
 * saved.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.ImageSaver;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

/**
 * Saves a downloaded bitmap to the gallery on the UI thread, then dismisses the loading dialog and
 * toasts.
 */
class PhotoPagerSaveImageRunnable implements Runnable {
    final ShareImageDownloadCallback owner;
    final Bitmap bitmap;

    PhotoPagerSaveImageRunnable(ShareImageDownloadCallback shareImageDownloadCallback, Bitmap bitmap) {
        this.owner = shareImageDownloadCallback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The bitmap can be null if decoding failed; then only the loading dialog is closed.
        if (this.bitmap == null) {
            FreshLoadingDialogUtil.dismiss();
            return;
        }
        // Three owner hops reach the long-press listener: the download callback, then the save
        // click listener, then the listener holding the pager container.
        ImageSaver.saveToGallery(this.owner.owner.owner.parentGroup.getContext(), this.bitmap);
        // Closes the dialog opened by PhotoPagerSaveImageClickListener.
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showShortToastRes(this.owner.owner.owner.callbackHolder.activity, R.string.toast_save_image_successful);
    }
}
