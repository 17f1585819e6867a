/*
 * Consumer for captured JPEG bytes that passes them with their capture time to the scanning
 * activity, clears its isBusy flag, calls retryPreviewIfReady and then posts a
 * ClearLoadingRunnable to its UI thread, in that order.
 */
package com.prinotra.alphanote.activity;

import io.reactivex.functions.Consumer;

class ScanBytesConsumer implements Consumer<byte[]> {

    final CameraPictureCallback owner;
    final long timestamp;

    ScanBytesConsumer(CameraPictureCallback cameraPictureCallback, long timestamp) {
        this.owner = cameraPictureCallback;
        this.timestamp = timestamp;
    }

    @Override
    public void accept(byte[] bytes) throws Exception {
        owner.host.helper.previewCallback.activity.processJpegData(bytes, timestamp);
        owner.host.helper.previewCallback.activity.isBusy = false;
        owner.host.helper.previewCallback.activity.retryPreviewIfReady();
        owner.host.helper.previewCallback.activity.runOnUiThread(new ClearLoadingRunnable(this));
    }
}
