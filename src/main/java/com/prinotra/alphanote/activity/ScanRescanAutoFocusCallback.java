/*
 * Auto-focus callback that takes the picture whether focus succeeded or not, since success is
 * never read. takePicture gets no shutter or raw callback, only a ScanCameraPictureCallback for
 * the JPEG data.
 */
package com.prinotra.alphanote.activity;

import android.hardware.Camera;

/**
 * Takes the picture once the camera has focused.
 */
class ScanRescanAutoFocusCallback implements Camera.AutoFocusCallback {
    final ScanFolderRescanActivity activity;

    ScanRescanAutoFocusCallback(ScanFolderRescanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        camera.takePicture(null, null, new ScanCameraPictureCallback(this));
    }
}
