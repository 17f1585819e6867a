package com.prinotra.alphanote.activity;

/**
 * Clears the processing flag and resumes capture whether processing succeeded or failed.
 */
class ByteArrayObserver implements d.a.F<byte[]> {
    final PictureTakenCallback2 presenter;

    ByteArrayObserver(PictureTakenCallback2 pictureTakenCallback2) {
        this.presenter = pictureTakenCallback2;
    }

    @Override
    public void a(byte[] bytes) {
        // Flag is cleared before continueCapture so the next frame is not rejected as busy.
        presenter.outer.callback.owner.activity.isProcessing = false;
        presenter.outer.callback.owner.activity.continueCapture();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void a(Throwable e) {
        presenter.outer.callback.owner.activity.isProcessing = false;
        presenter.outer.callback.owner.activity.continueCapture();
    }

    @Override
    public void a(d.a.c.c_2 disposable) {
    }
}
