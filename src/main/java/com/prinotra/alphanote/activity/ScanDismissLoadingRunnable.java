package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil;

/**
 * Closes the loading dialog on the UI thread once scanned bytes are processed.
 */
class ScanDismissLoadingRunnable implements Runnable {
    final ScanBytesConsumer2 owner;

    ScanDismissLoadingRunnable(ScanBytesConsumer2 consumer) {
        owner = consumer;
    }

    @Override
    public void run() {
        LoadingDialogUtil.dismissLoading();
    }
}
