/*
 * A runnable meant for posting back to ScanActivity; its only effect is a showScanList call, gated
 * by isFilterPanelShown.
 */
package com.prinotra.alphanote.activity;

class ScanActivityShowListRunnable implements Runnable {
    final ScanActivity activity;

    ScanActivityShowListRunnable(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This only switches back to the scan list while the filter panel is open; otherwise the
        // run does nothing.
        if (activity.isFilterPanelShown) {
            activity.showScanList();
        }
    }
}
