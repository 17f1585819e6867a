package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

/**
 * UI-thread step after a multi-select action finishes.
 */
class ScanRefreshTask implements Runnable {

    final ScanSelectMoreListener owner;

    ScanRefreshTask(ScanSelectMoreListener scanSelectMoreListener) {
        this.owner = scanSelectMoreListener;
    }

    @Override
    public void run() {
        // The loading dialog goes first, then images are reloaded before the views that show them.
        LoadingDialogUtil2.dismiss();
        owner.activity.reloadData();
        owner.activity.refreshViews();
    }
}
