/*
 * Task that smoothly scrolls the scan list to a fixed position when run.
 */
package com.prinotra.alphanote.activity;

class ScanListScrollRunnable implements Runnable {

    final ScanActivity activity;
    final int position;

    ScanListScrollRunnable(ScanActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // The position is fixed when the task is built, not when it runs.
        activity.scanRecyclerView.smoothScrollToPosition(position);
    }
}
