/*
 * A runnable whose run calls restartPreview on the ScanActivity passed to its constructor.
 */
package com.prinotra.alphanote.activity;

class ScanActivityRefreshRunnable implements Runnable {
    final ScanActivity activity;

    ScanActivityRefreshRunnable(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.restartPreview();
    }
}
