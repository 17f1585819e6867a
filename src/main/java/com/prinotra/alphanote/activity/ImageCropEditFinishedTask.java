/*
 * UI-thread follow-up for ImageCropOriginalSaveCallback: it dismisses the loading dialog, then
 * calls onCropEditFinished on the callback's activity.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

/**
 * After a crop is saved, closes the loading dialog and reloads the images.
 */
class ImageCropEditFinishedTask implements Runnable {

    /**
     * Gives access to the activity through its activity field.
     */
    final ImageCropOriginalSaveCallback holder;

    ImageCropEditFinishedTask(ImageCropOriginalSaveCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
        holder.activity.onCropEditFinished();
    }
}
