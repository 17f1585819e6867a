package com.prinotra.alphanote.widget;

import android.hardware.Camera;

import com.prinotra.alphanote.util.LogUtil2;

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
        LogUtil2.log("CameraInterface", "myShutterCallback:onShutter...");
    }
}
