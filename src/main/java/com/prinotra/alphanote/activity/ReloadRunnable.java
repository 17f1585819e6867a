/*
 * Runnable that dismisses the loading dialog, then rebuilds the rescan activity's filter list and
 * hides it, in that order, reaching the activity through the callback.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class ReloadRunnable implements Runnable {
    final ScanFolderRescanResultCallback callback;

    ReloadRunnable(ScanFolderRescanResultCallback _callback) {
        callback = _callback;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
        callback.activity.initFilterList();
        callback.activity.hideFilterList();
    }
}
