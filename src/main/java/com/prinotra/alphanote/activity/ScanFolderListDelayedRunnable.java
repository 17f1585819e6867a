package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

/**
 * Posted work that only closes the loading dialog.
 */
class ScanFolderListDelayedRunnable implements Runnable {

    final ScanFolderListActivity activity;

    ScanFolderListDelayedRunnable(ScanFolderListActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        LoadingDialogUtil2.dismiss();
    }
}
