/*
 * Closes the loading dialog and then tells the crop-edit callback's activity that cropping is
 * finished, so the dialog is gone before that activity reacts.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class ImageOwnerDelayedRunnable implements Runnable {

    final ImageCropEditSingleCallback owner;

    ImageOwnerDelayedRunnable(ImageCropEditSingleCallback imageCropEditSingleCallback) {
        owner = imageCropEditSingleCallback;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
        owner.activity.onCropEditFinished();
    }
}
