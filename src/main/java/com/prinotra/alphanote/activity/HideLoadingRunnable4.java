package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

/**
 * Closes the loading dialog after a failed upload.
 */
class HideLoadingRunnable4 implements Runnable {
    final ScanSelectMoreListener owner;

    HideLoadingRunnable4(ScanSelectMoreListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LoadingDialogUtil2.dismiss();
    }
}
