/*
 * One-line Runnable whose run calls the static FreshLoadingDialogUtil.dismiss; it also keeps the
 * ImageCropEditSingleCallback passed to it as owner.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

/**
 * Closes the dialog when the server gave no link for the original image.
 */
class ImageCropNoDownloadLinkRunnable implements Runnable {
    final ImageCropEditSingleCallback owner;

    ImageCropNoDownloadLinkRunnable(ImageCropEditSingleCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
    }
}
