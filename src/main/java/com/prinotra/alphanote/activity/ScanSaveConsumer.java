package com.prinotra.alphanote.activity;

import io.reactivex.functions.Consumer;

/**
 * Processes a captured picture and then returns the camera to previewing.
 */
class ScanSaveConsumer implements Consumer<byte[]> {
    final ImageCameraPictureCallback callback;
    final long timestamp;

    ScanSaveConsumer(ImageCameraPictureCallback imageCameraPictureCallback, long j) {
        this.callback = imageCameraPictureCallback;
        this.timestamp = j;
    }

    @Override
    public void accept(byte[] bArr) throws Exception {
        this.callback.parent.parent.parent.activity.processRawImage(bArr, this.timestamp);
        // autoFocusing is cleared before the preview resets so that the next capture can start.
        this.callback.parent.parent.parent.activity.autoFocusing = false;
        this.callback.parent.parent.parent.activity.resetPreview();
        this.callback.parent.parent.parent.activity.runOnUiThread(new ScanCleanupRunnable(this));
    }
}
