/*
 * Logs when a raw picture callback fires; CameraInterface.takePicture passes null for the raw
 * slot, so that call never registers this instance.
 */
package com.prinotra.alphanote.widget;

import android.hardware.Camera;

import com.prinotra.alphanote.util.AppLogUtil;

class RawPictureCallback implements Camera.PictureCallback {

    final CameraInterface cameraInterface;

    RawPictureCallback(CameraInterface cameraInterface) {
        this.cameraInterface = cameraInterface;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        AppLogUtil.log("CameraInterface", "myRawCallback:onPictureTaken...");
    }
}
