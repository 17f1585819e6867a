/*
 * Releases the scan activity's camera when one is open and recognizing is false. It turns off edge
 * recognition, cancels autofocus, stops the preview and detaches the callback and display before
 * calling release. It then clears the camera field and sets recognizing to true, so a later run
 * returns at the null check.
 */
package com.prinotra.alphanote.activity;

import java.io.IOException;

class CameraReleaseRunnable implements Runnable {
    final ScanFolderRescanActivity activity;

    CameraReleaseRunnable(ScanFolderRescanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.camera == null) {
            return;
        }
        if (!activity.recognizing) {
            try {
                if(activity.edgeRecognitionView != null)
                    activity.edgeRecognitionView.setRecognitionEnabled(false);
                activity.camera.cancelAutoFocus();
                activity.camera.stopPreview();
                activity.camera.setPreviewCallback(null);
                activity.camera.setPreviewDisplay(null);
                //释放camera
                activity.camera.release();
                activity.camera = null;
                activity.recognizing = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
