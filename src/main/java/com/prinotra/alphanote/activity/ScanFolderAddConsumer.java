/*
 * Handles captured picture bytes. It processes them with the capture time, clears the activity's
 * autoFocusing flag and resets the preview, then posts a CacheClearRunnable to the UI thread. The
 * activity is reached through the callback's owner chain.
 */
package com.prinotra.alphanote.activity;

class ScanFolderAddConsumer implements io.reactivex.functions.Consumer<byte[]> {
    final PictureTakenCallback callback;
    final long captureTime;

    ScanFolderAddConsumer(PictureTakenCallback pictureTakenCallback, long captureTime) {
        this.callback = pictureTakenCallback;
        this.captureTime = captureTime;
    }

    @Override
    public void accept(byte[] pictureBytes) throws Exception {
        this.callback.owner.activity.processRawImage(pictureBytes, this.captureTime);
        this.callback.owner.activity.autoFocusing = false;
        this.callback.owner.activity.resetPreview();
        this.callback.owner.activity.runOnUiThread(new CacheClearRunnable(this));
    }
}
