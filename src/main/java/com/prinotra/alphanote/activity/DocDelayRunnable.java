/*
 * Waits five seconds on its own thread, then posts a DocOpenRunnable to the owning activity's UI
 * thread. If the wait is interrupted, it closes the loading dialog instead.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class DocDelayRunnable implements Runnable {
    final String path;
    final ImagePreviewExcelUploadCallback task;

    DocDelayRunnable(ImagePreviewExcelUploadCallback task, String path) {
        this.task = task;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            // The sleep blocks the calling thread, so this runnable has to run off the UI thread.
            Thread.sleep(5000);
            task.owner.activity.runOnUiThread(new DocOpenRunnable(this));
        } catch (InterruptedException e) {
            FreshLoadingDialogUtil.dismiss();
        }
    }
}
