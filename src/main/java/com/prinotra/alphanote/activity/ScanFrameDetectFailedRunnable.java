package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

/**
 * Dismisses the shared loading dialog. The owner field is kept but never read.
 */
class ScanFrameDetectFailedRunnable implements Runnable {
    final ScanPreviewCallback2 owner;
    ScanFrameDetectFailedRunnable(ScanPreviewCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LoadingDialogUtil2.dismiss();
    }
}
