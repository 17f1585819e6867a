package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

/**
 * Dismisses the shared loading dialog. The owner field is kept but never read.
 */
class DismissLoadingRunnable4 implements Runnable {
    final ScanPreviewCallback2 owner;
    DismissLoadingRunnable4(ScanPreviewCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LoadingDialogUtil2.dismiss();
    }
}
