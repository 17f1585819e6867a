/*
 * Preview callback for ScanFolderAddActivity. It ignores frames while autoFocusing or capturing is
 * set. Otherwise it stops further one-shot callbacks, gives the frame to edgeRecognitionView
 * together with previewSize and displayOrientation, and registers an EdgeRecognitionCallback
 * holding the same camera.
 */
package com.prinotra.alphanote.activity;

import android.hardware.Camera;

/**
 * Hands one preview frame at a time to the edge recognition view while no picture is being taken.
 */
class ScanPreviewCallback implements Camera.PreviewCallback {
    final ScanFolderAddActivity activity;

    ScanPreviewCallback(ScanFolderAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (camera != null && !activity.autoFocusing && !activity.capturing) {
            try {
                // The callback is cleared before the frame is handed over, so no further frame
                // arrives while this one is being recognised.
                camera.setOneShotPreviewCallback(null);
                activity.edgeRecognitionView.setPictureData(data, activity.previewSize.width, activity.previewSize.height, activity.displayOrientation);
                activity.edgeRecognitionView.setOnDetectedListener(new EdgeRecognitionCallback(this, camera));
            } catch (Exception e) {
                // On any failure it posts OwnerDelayedRunnable, clears autoFocusing and resets the
                // preview, so frames can flow again.
                e.printStackTrace();
                activity.runOnUiThread(new OwnerDelayedRunnable(this));
                activity.autoFocusing = false;
                activity.resetPreview();
            }
        }
    }
}
