package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

/**
 * Closes the loading dialog after a failed upload.
 */
class ScanSelectMoreUploadFailedRunnable implements Runnable {
    final ScanSelectMoreListener owner;

    ScanSelectMoreUploadFailedRunnable(ScanSelectMoreListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LoadingDialogUtil2.dismiss();
    }
}
