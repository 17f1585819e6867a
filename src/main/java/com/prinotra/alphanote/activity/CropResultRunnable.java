/*
 * Hands the cropped items back to the calling screen: stores the observer's item under
 * "croppedFileItems", sets result code 72 and finishes the activity.
 */
package com.prinotra.alphanote.activity;

import android.content.Intent;

class CropResultRunnable implements Runnable {

    final ImageCropSaveObserver helper;

    CropResultRunnable(final ImageCropSaveObserver imageCropSaveObserver) {
        this.helper = imageCropSaveObserver;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.putExtra("croppedFileItems", helper.item);
        // setResult has to come before finish so that the result travels back with it.
        helper.activity.setResult(72, intent);
        helper.activity.finish();
    }

}
