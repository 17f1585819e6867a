/*
 * Runnable that dismisses the loading dialog, then reloads the owning activity's data and
 * refreshes its views, in that order.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class ScanRefreshTask implements Runnable {

    final ScanSelectMoreListener owner;

    ScanRefreshTask(ScanSelectMoreListener scanSelectMoreListener) {
        this.owner = scanSelectMoreListener;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
        owner.activity.reloadData();
        owner.activity.refreshViews();
    }
}
