/*
 * Blocks its own thread for five seconds, then posts a refresh task to the holder's activity UI
 * thread; an interrupt during the wait posts a cleanup task instead. Both tasks receive this
 * runnable, so they can read its text and holder.
 */
package com.prinotra.alphanote.activity;

class DelayedUiRunnable implements Runnable {
    final BaiduExcelUploadCallback holder;
    final String text;

    DelayedUiRunnable(BaiduExcelUploadCallback baiduExcelUploadCallback, String text) {
        this.holder = baiduExcelUploadCallback;
        this.text = text;
    }

    @Override
    public void run() {
        // Wait five seconds, then update the UI; clean up instead if interrupted
        try {
            Thread.sleep(5000L);
            this.holder.owner.activity.runOnUiThread(new TransferItemRefreshTask(this));
        } catch (InterruptedException e) {
            this.holder.owner.activity.runOnUiThread(new TransferItemCleanupTask(this));
        }
    }
}
