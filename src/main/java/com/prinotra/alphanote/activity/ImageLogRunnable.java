package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

/**
 * Posted work that only closes the loading dialog.
 */
class ImageLogRunnable implements Runnable {

    final ImageCropEditSingleCallback owner;

    ImageLogRunnable(ImageCropEditSingleCallback imageCropEditSingleCallback) {
        owner = imageCropEditSingleCallback;
    }

    @Override
    public void run() {
        LoadingDialogUtil2.dismiss();
    }
}
