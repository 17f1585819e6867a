package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

class ReloadRunnable implements Runnable {
    final ScanFolderCallback2 callback;

    ReloadRunnable(ScanFolderCallback2 _callback) {
        callback = _callback;
    }

    @Override
    public void run() {
        // Closes the loading dialog before rebuilding the filter list, and then hides the list.
        LoadingDialogUtil2.dismiss();
        callback.activity.initFilterList();
        callback.activity.hideFilterList();
    }
}
