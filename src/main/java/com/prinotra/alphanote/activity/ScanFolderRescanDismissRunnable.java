/*
 * UI thread runnable that closes the LoadingDialogUtil dialog. This is a different dialog utility
 * from the FreshLoadingDialogUtil that the rescan resume runnables close.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil;

/**
 * Closes the processing dialog after a capture attempt failed.
 */
class ScanFolderRescanDismissRunnable implements Runnable {
    final ScanFolderRescanActivity activity;

    ScanFolderRescanDismissRunnable(ScanFolderRescanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoadingDialogUtil.dismissLoading();
    }
}
