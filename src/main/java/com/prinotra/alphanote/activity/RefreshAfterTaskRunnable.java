package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

class RefreshAfterTaskRunnable implements Runnable {

    final ScanSelectListener helper;

    RefreshAfterTaskRunnable(final ScanSelectListener scanSelectListener) {
        this.helper = scanSelectListener;
    }

    /**
     * Hides the loading dialog first, then reloads data before refreshing the views so they show
     * current data.
     */
    @Override
    public void run() {
        LoadingDialogUtil2.dismiss();
        helper.activity.reloadData();
        helper.activity.refreshViews();
    }

}
