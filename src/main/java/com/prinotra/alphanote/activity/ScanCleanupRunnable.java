/*
 * Runnable that dismisses the shared loading dialog through LoadingDialogUtil; it keeps a
 * reference to the ScanSaveConsumer that created it.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil;

class ScanCleanupRunnable implements Runnable {

    final ScanSaveConsumer owner;

    ScanCleanupRunnable(ScanSaveConsumer owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        LoadingDialogUtil.dismissLoading();
    }
}
