package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

/**
 * After a crop is saved, closes the loading dialog and reloads the images.
 */
class ScanRefreshTask2 implements Runnable {

    final ImageCropSaveCallback2 holder;

    ScanRefreshTask2(ImageCropSaveCallback2 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        LoadingDialogUtil2.dismiss();
        holder.activity.onCropEditFinished();
    }
}
