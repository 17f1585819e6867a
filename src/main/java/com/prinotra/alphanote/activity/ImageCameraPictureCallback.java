/*
 * Handles a captured photo. The picture bytes go to ScanSaveConsumer on an IO thread, and
 * PerspectiveCropObserver then receives them on the activity's own scheduler. The camera is put
 * back into continuous focus without waiting for that work.
 */
package com.prinotra.alphanote.activity;

import android.hardware.Camera;

/**
 * 拍照完成后的处理
 */
class ImageCameraPictureCallback implements Camera.PictureCallback {

    final PictureAutoFocusCallback host;

    ImageCameraPictureCallback(PictureAutoFocusCallback host) {
        this.host = host;
    }

    @Override
    public void onPictureTaken(final byte[] data, final Camera camera) {
        // One timestamp is taken before the pipeline starts and is given to both the consumer and
        // the observer, so both refer to the same capture.
        final long now_ = System.currentTimeMillis();
        io.reactivex.Observable.just(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(new ScanSaveConsumer(this, now_))
                .observeOn(io.reactivex.schedulers.Schedulers.from(host.owner.owner.activity.scheduler))
                .subscribe(new PerspectiveCropObserver(this, now_));

        // The focus cycle used for this shot is cancelled before the mode is switched back.
        camera.cancelAutoFocus();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);// 连续对焦
        camera.setParameters(parameters);
    }
}
