/*
 * Picture callback for the rescan flow. ScanEdgeRecognitionConsumer processes the JPEG bytes on
 * the io scheduler, then ByteArrayObserver receives them on the main thread. Both are built with
 * this callback, through which they reach the RescanAutoFocusCallback that created it.
 */
package com.prinotra.alphanote.activity;

import android.hardware.Camera;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * After a photo is taken, runs edge recognition in the background and hands the result to the main
 * thread.
 */
class ScanFolderRescanPictureTakenCallback implements Camera.PictureCallback {
    final RescanAutoFocusCallback outer;

    ScanFolderRescanPictureTakenCallback(RescanAutoFocusCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // The JPEG bytes are processed on a background scheduler so the camera callback thread is
        // not blocked.
        Observable.just(data)
                .subscribeOn(Schedulers.io())
                .doOnNext(new ScanEdgeRecognitionConsumer(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ByteArrayObserver(this));
        // Focus is reset to continuous picture mode so the preview can focus again for the next
        // shot.
        camera.cancelAutoFocus();
        // The change only takes effect through setParameters; editing the returned Parameters
        // object alone changes nothing on the camera.
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        camera.setParameters(parameters);
    }
}
