/*
 * A runnable that only dismisses the shared loading dialog; run does not use the owner it keeps.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

/**
 * Hides the shared loading dialog; run on the UI thread.
 */
class RescanPreviewHideLoadingRunnable implements Runnable {
    final RescanPreviewCallback owner;

    RescanPreviewHideLoadingRunnable(RescanPreviewCallback rescanPreviewCallback) {
        this.owner = rescanPreviewCallback;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
    }
}
