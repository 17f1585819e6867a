/*
 * The owner reference is stored, but run only closes the shared loading dialog, which needs no
 * per-page state. Run it on the main thread.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil;

/**
 * Closes the processing dialog once the cropped page is saved.
 */
class ShowCropResultRunnable implements Runnable {
    final CropSaveObserver owner;

    ShowCropResultRunnable(CropSaveObserver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LoadingDialogUtil.dismissLoading();
    }
}
