/*
 * Handles picture bytes from the camera callback. The activity, reached through the callback
 * chain, processes them with the timestamp given at construction; then autoFocusing is cleared,
 * the preview is reset, and a ScanCleanupRunnable is posted to the UI thread.
 */
package com.prinotra.alphanote.activity;

import io.reactivex.functions.Consumer;

class ScanSaveConsumer implements Consumer<byte[]> {
    final ImageCameraPictureCallback callback;
    final long timestamp;

    ScanSaveConsumer(ImageCameraPictureCallback imageCameraPictureCallback, long timestamp) {
        this.callback = imageCameraPictureCallback;
        this.timestamp = timestamp;
    }

    @Override
    public void accept(byte[] pictureBytes) throws Exception {
        this.callback.host.owner.owner.activity.processRawImage(pictureBytes, this.timestamp);
        this.callback.host.owner.owner.activity.autoFocusing = false;
        this.callback.host.owner.owner.activity.resetPreview();
        // Only this cleanup is posted to the UI thread; the steps before it run on whatever thread
        // calls accept.
        this.callback.host.owner.owner.activity.runOnUiThread(new ScanCleanupRunnable(this));
    }
}
