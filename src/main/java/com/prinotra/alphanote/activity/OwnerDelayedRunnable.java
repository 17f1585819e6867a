/*
 * Closes the shared loading dialog; it is created from a scan-preview callback but touches nothing
 * else.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class OwnerDelayedRunnable implements Runnable {

    final ScanPreviewCallback owner;

    OwnerDelayedRunnable(ScanPreviewCallback scanPreviewCallback) {
        owner = scanPreviewCallback;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
    }
}
