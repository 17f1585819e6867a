/*
 * Receives camera preview frames for the rescan screen. It passes a frame on only when the
 * activity is neither processing nor recognizing. The frame goes to the edge recognition view,
 * with ScanEdgeDetectionCallback as its detection listener.
 */
package com.prinotra.alphanote.activity;

import android.hardware.Camera;

class RescanPreviewCallback implements Camera.PreviewCallback {

    final ScanFolderRescanActivity rescanActivity;

    RescanPreviewCallback(ScanFolderRescanActivity rescanActivity){
        this.rescanActivity = rescanActivity;
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        // Frames that arrive while a capture or recognition is under way are dropped.
        if(camera != null && !rescanActivity.processing && !rescanActivity.recognizing){
            try {
                // Clearing the one-shot callback stops more frames from arriving while this one is
                // handled.
                camera.setOneShotPreviewCallback(null);
                rescanActivity.edgeRecognitionView.setPictureData(data, rescanActivity.previewSize.width, rescanActivity.previewSize.height, rescanActivity.displayOrientation);
                rescanActivity.edgeRecognitionView.setOnDetectedListener(new ScanEdgeDetectionCallback(this, camera));
            } catch (Exception e){
                // On any exception, the loading indicator is hidden on the UI thread and
                // processing is reset. The next capture is then scheduled, so scanning goes on.
                e.printStackTrace();
                rescanActivity.runOnUiThread(new RescanPreviewHideLoadingRunnable(this));
                rescanActivity.processing = false;
                rescanActivity.scheduleCapture();
            }
        }
    }
}
