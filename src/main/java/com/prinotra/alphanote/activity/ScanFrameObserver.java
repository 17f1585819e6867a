/*
 * Observer for a scan frame job. It stores its subscription in the activity's disposable field.
 * Whether the job emits or fails, it clears the processing flag and schedules the next capture.
 */
package com.prinotra.alphanote.activity;

class ScanFrameObserver implements io.reactivex.Observer<byte[]> {
    final ScanCameraPictureCallback owner;

    ScanFrameObserver(ScanCameraPictureCallback owner){
        this.owner = owner;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable){
        // Keeping the Disposable lets the activity cancel the pending job.
        owner.host.activity.disposable = disposable;
    }

    @Override
    public void onComplete(){}

    @Override
    public void onNext(byte[] data) {
        // Emission and error end the cycle the same way, so one failed frame does not stop the
        // capture loop.
        owner.host.activity.processing= false;
        owner.host.activity.scheduleCapture();
    }

    @Override
    public void onError(Throwable e) {
        owner.host.activity.processing= false;
        owner.host.activity.scheduleCapture();
    }
}
