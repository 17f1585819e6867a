/*
 * Delay step of the spreadsheet polling loop. ImagePreviewExcelResultCallback runs it on the
 * activity's executor, and after sleeping it posts a ChainDispatchRunnable to the UI thread for
 * the next round.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class ImagePreviewExcelPollRunnable implements Runnable {

    final ImagePreviewExcelResultCallback helper;

    ImagePreviewExcelPollRunnable(final ImagePreviewExcelResultCallback imagePreviewExcelResultCallback) {
        this.helper = imagePreviewExcelResultCallback;
    }

    /**
     * Runs on a worker thread: the two-second sleep spaces out repeated polling, then hands off to
     * the UI thread.
     */
    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            helper.activity.runOnUiThread(new ChainDispatchRunnable(this));
        } catch (InterruptedException e) {
            FreshLoadingDialogUtil.dismiss();
        }
    }

}
