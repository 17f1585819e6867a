/*
 * UI thread runnable built by ScanActivityPreviewCallback. Its one effect is to dismiss the
 * FreshLoadingDialogUtil dialog; it changes no activity state.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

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
        FreshLoadingDialogUtil.dismiss();
    }
}
