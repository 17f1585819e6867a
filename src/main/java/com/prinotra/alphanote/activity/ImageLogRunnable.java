/*
 * Closes the shared loading dialog and nothing else; it is built with a crop-edit callback but
 * only touches the dialog.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class ImageLogRunnable implements Runnable {

    final ImageCropEditSingleCallback owner;

    ImageLogRunnable(ImageCropEditSingleCallback imageCropEditSingleCallback) {
        owner = imageCropEditSingleCallback;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
    }
}
