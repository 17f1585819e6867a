/*
 * Task that smoothly scrolls the scan list to a given position when run.
 */
package com.prinotra.alphanote.activity;

class ScanRecyclerScrollRunnable implements Runnable {

    final ScanActivity activity;
    final int position;

    ScanRecyclerScrollRunnable(ScanActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // The position is taken from the constructor, not from the list's state when the task
        // runs.
        activity.scanRecyclerView.smoothScrollToPosition(position);
    }
}
