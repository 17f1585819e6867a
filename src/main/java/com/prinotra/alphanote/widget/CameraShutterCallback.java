/*
 * Logs each time the camera fires the shutter callback during CameraInterface.takePicture; the
 * held CameraInterface is never read.
 */
package com.prinotra.alphanote.widget;

import android.hardware.Camera;

import com.prinotra.alphanote.util.AppLogUtil;

/**
 * 快门按下的时候onShutter()被回调
 */
class CameraShutterCallback implements Camera.ShutterCallback {

    final CameraInterface cameraInterface;

    CameraShutterCallback(CameraInterface cameraInterface) {
        this.cameraInterface = cameraInterface;
    }

    @Override
    public void onShutter() {
        AppLogUtil.log("CameraInterface", "myShutterCallback:onShutter...");
    }
}
