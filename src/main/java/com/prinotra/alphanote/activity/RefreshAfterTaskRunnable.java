/*
 * When a task ends, dismisses the loading dialog, reloads the activity's data and then redraws its
 * views.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class RefreshAfterTaskRunnable implements Runnable {

    final ScanSelectListener helper;

    RefreshAfterTaskRunnable(final ScanSelectListener scanSelectListener) {
        this.helper = scanSelectListener;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
        // Data is reloaded before refreshViews so the views draw the new data.
        helper.activity.reloadData();
        helper.activity.refreshViews();
    }

}
