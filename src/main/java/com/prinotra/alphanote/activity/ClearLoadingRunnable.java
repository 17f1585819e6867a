/*
 * Runnable whose only work is dismissing the loading dialog held by LoadingDialogUtil; the scan
 * bytes consumer is only stored.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil;

class ClearLoadingRunnable implements Runnable {
    final ScanBytesConsumer consumer;

    ClearLoadingRunnable(ScanBytesConsumer _consumer) {
        consumer = _consumer;
    }

    @Override
    public void run() {
        LoadingDialogUtil.dismissLoading();
    }
}
