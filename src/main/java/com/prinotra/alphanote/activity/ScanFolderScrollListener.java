/*
 * Scroll listener that, after every scroll, reads ScanFolderAddActivity's first and last visible
 * item positions from its layout manager, stores them and logs them. Scroll state changes only get
 * the default behaviour.
 */
package com.prinotra.alphanote.activity;

import android.support.v7.widget.RecyclerView;

import com.prinotra.alphanote.util.AppLogUtil;

class ScanFolderScrollListener extends RecyclerView.OnScrollListener {
    final ScanFolderAddActivity activity;

    ScanFolderScrollListener(ScanFolderAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Both lookups return RecyclerView.NO_POSITION (-1) when no item is visible, as with an
        // empty list.
        activity.lastVisiblePosition = activity.scanLayoutManager.findLastVisibleItemPosition();
        activity.firstVisiblePosition = activity.scanLayoutManager.findFirstVisibleItemPosition();
        AppLogUtil.debug("position", activity.firstVisiblePosition + "--" + activity.lastVisiblePosition);
    }
}
