/*
 * Runnable that ImageCropOriginalSaveCallback.onError posts with runOnUiThread. Its run only calls
 * FreshLoadingDialogUtil.dismiss, so a failed download closes the dialog with no message.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

/**
 * Hides the shared loading dialog. It is posted as a Runnable so it can run on the UI thread.
 */
class ImageCropOriginalHideProgressRunnable implements Runnable {
    final ImageCropOriginalSaveCallback callback;

    ImageCropOriginalHideProgressRunnable(ImageCropOriginalSaveCallback imageCropOriginalSaveCallback) {
        callback = imageCropOriginalSaveCallback;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
    }
}
