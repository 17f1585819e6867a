/*
 * Scroll listener that copies the first and last visible positions from the activity's
 * scanLayoutManager into fields that other activity code can read.
 */
package com.prinotra.alphanote.activity;

import android.support.v7.widget.RecyclerView;

/**
 * Keeps the range of visible pages of the scan list up to date while it scrolls.
 */
class ScanScrollListener extends RecyclerView.OnScrollListener {
    final ScanActivity activity;

    ScanScrollListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // RecyclerView also calls onScrolled with zero deltas after a layout pass, so these fields
        // are refreshed even when the user has not scrolled.
        activity.lastVisiblePosition = activity.scanLayoutManager.findLastVisibleItemPosition();
        activity.firstVisiblePosition = activity.scanLayoutManager.findFirstVisibleItemPosition();
    }
}
