/*
 * Shuts the scanner camera down in order: edge recognition is switched off, autofocus cancelled,
 * and the preview stopped and detached. Then the camera is released and the activity's reference
 * cleared. ScanActivity's camera and isSavingInProgress fields are the shared state guarding it.
 */
package com.prinotra.alphanote.activity;

import java.io.IOException;

class ScanActivityCameraReleaseRunnable implements Runnable {
    final ScanActivity activity;

    @Override
    public void run() {
        // Returns early when the camera is already released or the flag is set, so a second run
        // does nothing.
        if (activity.camera == null || activity.isSavingInProgress) {
            return;
        }
        try {
            // Null-checked because the recognition view may already be gone.
            if (activity.edgeRecognitionView != null) {
                activity.edgeRecognitionView.setRecognitionEnabled(false);
            }
            activity.camera.cancelAutoFocus();
            // Preview is stopped and its callback and surface detached before release. After
            // release the flag is set, which makes later runs return early.
            activity.camera.stopPreview();
            activity.camera.setPreviewCallback(null);
            activity.camera.setPreviewDisplay(null);
            activity.camera.release();
            activity.camera = null;
            activity.isSavingInProgress = true;
            return;
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        }
    }

    ScanActivityCameraReleaseRunnable(ScanActivity scanactivity) {
        super();
        activity = scanactivity;
    }
}
