/*
 * Stops and releases the scan camera and turns off edge recognition. This is the counterpart of
 * ScanPreviewRestartRunnable.
 */
package com.prinotra.alphanote.activity;

import java.io.IOException;

class ScanCameraReleaseRunnable implements Runnable {

    final ScanFolderAddActivity activity;

    ScanCameraReleaseRunnable(ScanFolderAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Nothing happens if the camera is already gone or capturing is set.
        if (activity.camera != null && !activity.capturing) {
            try {
                if (activity.edgeRecognitionView != null) {
                    activity.edgeRecognitionView.setRecognitionEnabled(false);
                }
                // The order matters: focus and preview are stopped and the preview callback and
                // display are detached before release(), so no callback arrives on a released
                // camera.
                activity.camera.cancelAutoFocus();
                activity.camera.stopPreview();
                activity.camera.setPreviewCallback(null);
                activity.camera.setPreviewDisplay(null);
                activity.camera.release();
                // The camera is set to null and capturing to true, so both this runnable and the
                // restart one do nothing on later runs.
                activity.camera = null;
                activity.capturing = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
