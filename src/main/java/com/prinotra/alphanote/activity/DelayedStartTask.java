/*
 * Waits two seconds on its own thread, then posts a DelayedNotifyRunnable to the UI thread of the
 * callback's activity.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class DelayedStartTask implements Runnable {
    final ExcelScanCallback activity;

    DelayedStartTask(ExcelScanCallback activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            activity.activity.runOnUiThread(new DelayedNotifyRunnable(this));
        } catch (InterruptedException e) {
            // If the sleep is interrupted, nothing is posted and the shared loading dialog is
            // dismissed instead.
            FreshLoadingDialogUtil.dismiss();
        }
    }
}
