/*
 * Frame hook for the scanner camera. It forwards the frame, with the preview size and display
 * orientation, to edgeRecognitionView. It also registers an EdgeRecognitionListener that holds the
 * camera for the result.
 */
package com.prinotra.alphanote.activity;

import android.hardware.Camera;

/**
 * Hands a single preview frame to edge detection while the scanner is neither busy nor saving.
 */
class ScanActivityPreviewCallback implements Camera.PreviewCallback {
    final ScanActivity activity;

    ScanActivityPreviewCallback(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        // Frames that arrive while busy or saving, or with a null camera, are dropped.
        if (camera != null && !activity.isBusy && !activity.isSavingInProgress) {
            try {
                // Clears the one-shot callback so no further frames arrive while this one is
                // processed.
                camera.setOneShotPreviewCallback(null);

                activity.edgeRecognitionView.setPictureData(data,
                        activity.previewSize.width,
                        activity.previewSize.height,
                        activity.displayOrientation);
                activity.edgeRecognitionView.setOnDetectedListener(new EdgeRecognitionListener(this, camera));

            } catch (Exception e) {
                e.printStackTrace();
                activity.runOnUiThread(new ScanFrameDetectFailedRunnable(this));
                activity.isBusy = false;
                activity.retryPreviewIfReady();
            }

        }
    }
}
