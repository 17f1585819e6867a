/*
 * Takes the picture as soon as autofocus reports back, whether or not focus succeeded, and logs
 * the milliseconds elapsed since the timestamp given at construction. takePicture's third argument
 * is the JPEG callback, so ScanTaskHolder receives the compressed image.
 */
package com.prinotra.alphanote.activity;

import android.hardware.Camera;

import com.prinotra.alphanote.util.AppLogUtil;

class ScanAutoFocusCallback implements Camera.AutoFocusCallback {
    final ScanActivity activity;
    final long timestamp;

    ScanAutoFocusCallback(ScanActivity activity, long timestamp) {
        this.activity = activity;
        this.timestamp = timestamp;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        AppLogUtil.logDebug("onAutoFocus", (System.currentTimeMillis() - timestamp + "onAutoFocus"));
        camera.takePicture(null, null, new ScanTaskHolder(this));
    }
}
