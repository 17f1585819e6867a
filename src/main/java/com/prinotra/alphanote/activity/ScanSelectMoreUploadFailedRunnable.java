/*
 * run only dismisses the dialog held by FreshLoadingDialogUtil; it shows no message and does not
 * touch its owner listener.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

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
        FreshLoadingDialogUtil.dismiss();
    }
}
