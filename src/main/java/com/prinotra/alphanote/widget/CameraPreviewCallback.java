/*
 * A camera preview listener built with a CameraInterface. Each delivered frame only writes one
 * fixed line under the CameraInterface tag; the data and camera arguments are ignored.
 */
package com.prinotra.alphanote.widget;

import android.hardware.Camera;

import com.prinotra.alphanote.util.AppLogUtil;

/**
 * The preview frame callback just logs; no frame is kept.
 */
class CameraPreviewCallback implements Camera.PreviewCallback {

    final CameraInterface cameraInterface;

    CameraPreviewCallback(CameraInterface cameraInterface) {
        this.cameraInterface = cameraInterface;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        AppLogUtil.log("CameraInterface", "previewCallback:onPreviewFrame...");
    }
}
