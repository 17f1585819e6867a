package com.prinotra.alphanote.activity;

import android.hardware.Camera;

/**
 * 拍照成功后处理接口
 */
class ScanCameraPictureCallback implements Camera.PictureCallback {

    final ScanRescanAutoFocusCallback host;

    ScanCameraPictureCallback(ScanRescanAutoFocusCallback host) {
        this.host = host;
    }

    @Override
    public void onPictureTaken(final byte[] data, final Camera camera) {
        // The picture is processed off the main thread and the result is sent to the frame
        // observer; after that the camera returns to continuous focus.
        d.a.z.i(data)
                .c(d.a.m.a_2.a())
                .f(new ScanRescanConsumer(this))
                .a(d.a.a.b.b_2.a())
                .a(new ScanFrameObserver(this));
        camera.cancelAutoFocus();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);// 连续对焦
        camera.setParameters(parameters);
    }
}
