package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

/**
 * Dismisses the shared loading dialog. The owner field is kept but never read.
 */
class ScanFrameDetectFailedRunnable implements Runnable {
    final ScanActivityPreviewCallback owner;
    ScanFrameDetectFailedRunnable(ScanActivityPreviewCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LoadingDialogUtil2.dismiss();
    }
}
