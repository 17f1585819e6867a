package com.prinotra.alphanote.activity;

/**
 * Frame result for a scan capture; success and error both re-arm the next capture.
 */
class ScanFrameObserver implements d.a.F<byte[]> {
    final ScanCameraPictureCallback owner;

    ScanFrameObserver(ScanCameraPictureCallback owner){
        this.owner = owner;
    }

    @Override
    public void a(d.a.c.c_2 disposable){
        // The subscription is stored so the activity can dispose it.
        owner.host.activity.captureDisposable = disposable;
    }

    @Override
    public void onComplete(){}

    @Override
    public void a(byte[] data) {
        // processing must be cleared before scheduleCapture or the next capture is skipped.
        owner.host.activity.processing= false;
        owner.host.activity.scheduleCapture();
    }

    @Override
    public void a(Throwable e) {
        owner.host.activity.processing= false;
        owner.host.activity.scheduleCapture();
    }
}
