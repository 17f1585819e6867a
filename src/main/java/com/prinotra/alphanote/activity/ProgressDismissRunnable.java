/*
 * Runnable that only dismisses the shared loading dialog; the ScanFolderListCallback it holds is
 * never read.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class ProgressDismissRunnable implements Runnable {
    final ScanFolderListCallback owner;

    ProgressDismissRunnable(ScanFolderListCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
    }
}
