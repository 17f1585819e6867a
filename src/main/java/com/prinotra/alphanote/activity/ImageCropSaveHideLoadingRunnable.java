/*
 * Closes the LoadingDialogUtil dialog through dismissLoading, not the FreshLoadingDialogUtil one
 * the sibling runnables close, and keeps the ImageCropSaveObserver passed in.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil;

class ImageCropSaveHideLoadingRunnable implements Runnable {
    final ImageCropSaveObserver observer;

    ImageCropSaveHideLoadingRunnable(ImageCropSaveObserver _observer) {
        observer = _observer;
    }

    @Override
    public void run() {
        LoadingDialogUtil.dismissLoading();
    }
}
