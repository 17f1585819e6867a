/*
 * Fires the shutter as soon as auto-focus reports back. The capture goes to
 * ImageCameraPictureCallback together with this object, which carries the owner, the start time
 * and the page corner points.
 */
package com.prinotra.alphanote.activity;

import android.graphics.PointF;
import android.hardware.Camera;

import java.util.List;

/**
 * Takes the picture of a recognised page once the camera has focused; the page corners found in
 * the preview go along.
 */
class PictureAutoFocusCallback implements Camera.AutoFocusCallback {
    final EdgeRecognitionCallback owner;
    final long startTime;
    final List<PointF> focusPoints;

    PictureAutoFocusCallback(EdgeRecognitionCallback owner, long startTime, List<PointF> focusPoints) {
        this.owner = owner;
        this.startTime = startTime;
        this.focusPoints = focusPoints;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // The success flag is ignored, so a picture is taken even when focusing failed.
        camera.takePicture(null, null, new ImageCameraPictureCallback(this));
    }
}
