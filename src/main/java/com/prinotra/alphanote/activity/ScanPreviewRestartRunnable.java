/*
 * Restarts the scan camera's preview and edge recognition. This undoes the work of
 * ScanCameraReleaseRunnable.
 */
package com.prinotra.alphanote.activity;

class ScanPreviewRestartRunnable implements Runnable {

    final ScanFolderAddActivity activity;

    ScanPreviewRestartRunnable(ScanFolderAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // It does nothing once the camera has been released or capturing is set, so it cannot
        // restart a released camera.
        if (activity.camera != null && !activity.capturing) {
            try {
                if (activity.edgeRecognitionView != null) {
                    activity.edgeRecognitionView.setRecognitionEnabled(true);
                }
                // The preview callback is attached again before startPreview, so frames reach
                // recognition from the first one. Any exception is only logged.
                activity.camera.setPreviewCallback(activity.previewCallback);
                activity.camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
