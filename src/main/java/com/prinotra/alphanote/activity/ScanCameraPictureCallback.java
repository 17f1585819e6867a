/*
 * Handles a picture taken while rescanning. The bytes go to ScanRescanConsumer on a computation
 * thread, and ScanFrameObserver then receives them on the Android main thread.
 */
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
        io.reactivex.Observable.just(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .doOnNext(new ScanRescanConsumer(this))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ScanFrameObserver(this));
        // The camera returns to continuous focus at once, without waiting for the background work.
        // This cancel ends the focus cycle used for the shot before the mode changes.
        camera.cancelAutoFocus();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);// 连续对焦
        camera.setParameters(parameters);
    }
}
