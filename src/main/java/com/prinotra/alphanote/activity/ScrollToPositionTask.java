/*
 * A Runnable that, when run, smoothly scrolls ScanFolderAddActivity's scan list to the position
 * fixed at construction.
 */
package com.prinotra.alphanote.activity;

class ScrollToPositionTask implements Runnable {
    final ScanFolderAddActivity activity;
    final int position;

    ScrollToPositionTask(ScanFolderAddActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.scanRecyclerView.smoothScrollToPosition(position);
    }
}
