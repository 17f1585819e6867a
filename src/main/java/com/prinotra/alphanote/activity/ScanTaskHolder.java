/*
 * Receives the JPEG bytes of a captured picture and processes them on the io scheduler with
 * ScanJpegProcessConsumer. It then delivers the bytes to BitmapCaptureCallback on the activity's
 * filterExecutor, with both steps stamped by the same capture time.
 */
package com.prinotra.alphanote.activity;

import android.hardware.Camera;

/**
 * Saves the picture taken after focusing: a quick thumbnail first, then the filtered page, and
 * goes back to continuous focus.
 */
class ScanTaskHolder implements Camera.PictureCallback {
    final ScanAutoFocusCallback task;

    ScanTaskHolder(ScanAutoFocusCallback task) {
        this.task = task;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        long timestamp = System.currentTimeMillis();
        io.reactivex.Observable.just(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(new ScanJpegProcessConsumer(this, timestamp))
                .observeOn(io.reactivex.schedulers.Schedulers.from(task.activity.filterExecutor))
                .subscribe(new BitmapCaptureCallback(this, timestamp));
        // The camera returns to continuous-picture focus right away, while the picture is still
        // being processed off this thread.
        camera.cancelAutoFocus();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        camera.setParameters(parameters);
    }
}
