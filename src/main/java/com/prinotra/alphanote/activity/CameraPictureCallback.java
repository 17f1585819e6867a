/*
 * Takes the captured JPEG bytes and runs ScanBytesConsumer on them on an io thread. It then
 * delivers them to EdgeDetectCallback on the activity's filter executor, and both receive the same
 * capture time. Afterwards it cancels autofocus and puts the camera back into continuous-picture
 * focus.
 */
package com.prinotra.alphanote.activity;

import android.hardware.Camera;

import com.prinotra.alphanote.util.AppLogUtil;

class CameraPictureCallback implements Camera.PictureCallback {
    final CameraAutoFocusCallback host;

    CameraPictureCallback(CameraAutoFocusCallback host) {
        this.host = host;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        AppLogUtil.debug("onAutoFocus",(System.currentTimeMillis() - host.startTime)+"onAutoFocus1");
        long currentTime = System.currentTimeMillis();
        // The work leaves the camera callback: doOnNext runs on the io scheduler and the
        // subscriber runs on filterExecutor.
        io.reactivex.Observable.just(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(new ScanBytesConsumer(this,currentTime))
                .observeOn(io.reactivex.schedulers.Schedulers.from(host.helper.previewCallback.activity.filterExecutor))
                .subscribe(new EdgeDetectCallback(this,currentTime));
        // Runs right after the stream is set up, without waiting for processing to finish.
        camera.cancelAutoFocus();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        camera.setParameters(parameters);
    }
}
