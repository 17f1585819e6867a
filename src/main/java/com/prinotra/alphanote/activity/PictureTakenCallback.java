/*
 * Handles a captured frame. The image bytes are processed on an IO thread by
 * ScanFolderAddConsumer, then ScanImageCallback receives them on a scheduler built from the
 * activity's scheduler. Both steps get the same capture timestamp. Focus is switched back to
 * continuous mode right away, without waiting for that processing.
 */
package com.prinotra.alphanote.activity;

import android.hardware.Camera;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

class PictureTakenCallback implements Camera.PictureCallback {
    final ScanFolderAutoFocusCallback owner;

    PictureTakenCallback(ScanFolderAutoFocusCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // Taken once at capture, so the processing and result steps label the same shot with the
        // same time.
        long timestamp = System.currentTimeMillis();
        Observable.just(data).subscribeOn(Schedulers.io())
                .doOnNext(new ScanFolderAddConsumer(this, timestamp))
                .observeOn(Schedulers.from(this.owner.activity.scheduler))
                .subscribe(new ScanImageCallback(this, timestamp));
        camera.cancelAutoFocus();
        Camera.Parameters parameters = camera.getParameters();
        // "continuous-picture" is the value of Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE.
        parameters.setFocusMode("continuous-picture");
        camera.setParameters(parameters);
    }
}
