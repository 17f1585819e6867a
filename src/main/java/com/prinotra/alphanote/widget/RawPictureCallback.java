package com.prinotra.alphanote.widget;

import android.hardware.Camera;

import com.prinotra.alphanote.util.LogUtil2;

/**
 * The raw callback just logs, and takePicture passes null for raw data anyway.
 */
class RawPictureCallback implements Camera.PictureCallback {

    final CameraInterface cameraInterface;

    RawPictureCallback(CameraInterface cameraInterface) {
        this.cameraInterface = cameraInterface;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        LogUtil2.log("CameraInterface", "myRawCallback:onPictureTaken...");
    }
}
