/*
 * After an autofocus attempt finishes, logs the time elapsed since startTime and takes a picture,
 * handing the JPEG data to a CameraPictureCallback that reads this object's fields.
 */
package com.prinotra.alphanote.activity;

import android.graphics.PointF;
import android.hardware.Camera;

import com.prinotra.alphanote.util.AppLogUtil;

import java.util.List;

class CameraAutoFocusCallback implements Camera.AutoFocusCallback {
    final EdgeRecognitionListener helper;
    /**
     * Start time in milliseconds, used for elapsed-time logs here and in CameraPictureCallback.
     */
    final long startTime;
    final List<PointF> images;

    CameraAutoFocusCallback(EdgeRecognitionListener helper, long startTime, List<PointF> images) {
        this.helper = helper;
        this.startTime = startTime;
        this.images = images;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        AppLogUtil.debug("onAutoFocus", (System.currentTimeMillis() - startTime) + "onAutoFocus");
        // The picture is taken whether or not focusing succeeded; success is ignored.
        camera.takePicture(null, null, new CameraPictureCallback(this));
    }
}
