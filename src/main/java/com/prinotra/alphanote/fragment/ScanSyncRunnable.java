/*
 * Ends a sync pass: it cancels any pending refreshRunnable on the sync layout, reschedules it 500
 * ms later, and hides the sync bar. Nothing happens when the layout is null.
 */
package com.prinotra.alphanote.fragment;

import android.widget.RelativeLayout;

/**
 * 同步结束，重新安排刷新并隐藏同步栏
 */
class ScanSyncRunnable implements Runnable {
    final SyncDirListCallback owner;

    ScanSyncRunnable(SyncDirListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ScanFragment fragment = owner.scanFragment;
        RelativeLayout syncRelativeLayout = fragment.syncRelativeLayout;
        if (syncRelativeLayout != null) {
            // Removing the pending run first keeps repeated calls from queuing several refreshes.
            syncRelativeLayout.removeCallbacks(fragment.refreshRunnable);
            fragment.syncRelativeLayout.postDelayed(fragment.refreshRunnable, 500);
            owner.scanFragment.hideSyncBar();
        }
    }
}
