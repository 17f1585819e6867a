/*
 * Dismisses the shared loading dialog when run; it keeps a ScanJpegProcessConsumer reference that
 * run does not read.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil;

class ScanDismissLoadingRunnable implements Runnable {
    final ScanJpegProcessConsumer owner;

    ScanDismissLoadingRunnable(ScanJpegProcessConsumer consumer) {
        owner = consumer;
    }

    @Override
    public void run() {
        LoadingDialogUtil.dismissLoading();
    }
}
