/*
 * An auto-focus callback that takes a picture as soon as focusing ends, whether or not it
 * succeeded. It passes no shutter or raw callback and sends the JPEG data to PictureTakenCallback.
 */
package com.prinotra.alphanote.activity;

import android.hardware.Camera;

class ScanFolderAutoFocusCallback implements Camera.AutoFocusCallback {
    final ScanFolderAddActivity activity;

    ScanFolderAutoFocusCallback(ScanFolderAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        camera.takePicture(null, null, new PictureTakenCallback(this));
    }
}
