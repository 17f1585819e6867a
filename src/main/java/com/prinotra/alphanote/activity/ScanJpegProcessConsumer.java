/*
 * Consumer that runs processJpegData on the activity it reaches through holder.task, passing the
 * timestamp fixed at construction. It then frees the scanner, retries the preview and posts
 * ScanDismissLoadingRunnable to the UI thread.
 */
package com.prinotra.alphanote.activity;

import io.reactivex.functions.Consumer;

/**
 * Handles captured frame bytes for a scan started at the given timestamp.
 */
class ScanJpegProcessConsumer implements Consumer<byte[]> {
    final ScanTaskHolder holder;
    final long timestamp;

    ScanJpegProcessConsumer(ScanTaskHolder holder, long timestamp) {
        this.holder = holder;
        this.timestamp = timestamp;
    }

    @Override
    public void accept(byte[] bytes) throws Exception {
        // If processJpegData throws, the steps below are skipped: isBusy stays true and the
        // dismiss runnable is never posted.
        holder.task.activity.processJpegData(bytes, timestamp);
        // The busy flag is cleared before retryPreviewIfReady, so the retry can see the scanner is
        // free.
        holder.task.activity.isBusy = false;
        holder.task.activity.retryPreviewIfReady();
        holder.task.activity.runOnUiThread(new ScanDismissLoadingRunnable(this));
    }
}
