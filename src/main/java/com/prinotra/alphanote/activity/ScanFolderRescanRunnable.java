/*
 * Restarts the camera preview for scanning, but only when a camera exists and no recognition is
 * running.
 */
package com.prinotra.alphanote.activity;

class ScanFolderRescanRunnable implements Runnable {

    final ScanFolderRescanActivity activity;

    ScanFolderRescanRunnable(final ScanFolderRescanActivity scanFolderRescanActivity) {
        this.activity = scanFolderRescanActivity;
    }

    @Override
    public void run() {
        if (activity.camera != null && !activity.recognizing) {
            try {
                if (activity.edgeRecognitionView != null) {
                    // The recognition view may be null; edge recognition is turned back on only
                    // when it exists.
                    activity.edgeRecognitionView.setRecognitionEnabled(true);
                }
                activity.camera.setPreviewCallback(activity.previewCallback);
                // Any camera error here is caught and logged, and the preview then stays stopped.
                activity.camera.startPreview();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
