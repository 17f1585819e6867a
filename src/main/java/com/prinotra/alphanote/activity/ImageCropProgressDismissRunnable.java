/*
 * Runnable that ImageCropOriginalSaveCallback.onComplete posts with runOnUiThread once the
 * original image stream ends. Its run only calls FreshLoadingDialogUtil.dismiss.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

/**
 * Hides the shared loading dialog; it is posted as a Runnable so it can run on the UI thread.
 */
class ImageCropProgressDismissRunnable implements Runnable {
    final ImageCropOriginalSaveCallback callback;

    ImageCropProgressDismissRunnable(ImageCropOriginalSaveCallback imageCropOriginalSaveCallback) {
        callback = imageCropOriginalSaveCallback;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
    }
}
