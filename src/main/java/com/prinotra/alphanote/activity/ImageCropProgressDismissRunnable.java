package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

/**
 * Hides the shared loading dialog; it is posted as a Runnable so it can run on the UI thread.
 */
class ImageCropProgressDismissRunnable implements Runnable {
    final ImageCropOriginalSaveCallback callback;

    ImageCropProgressDismissRunnable(ImageCropOriginalSaveCallback imageCropSaveCallback2) {
        callback = imageCropSaveCallback2;
    }

    @Override
    public void run() {
        LoadingDialogUtil2.dismiss();
    }
}
