package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

/**
 * Posted to close the loading dialog once the transfer work is done.
 */
class TransferItemCleanupTask implements Runnable {
    final DelayedUiRunnable task;

    TransferItemCleanupTask(DelayedUiRunnable delayedUiRunnable) {
        this.task = delayedUiRunnable;
    }

    @Override
    public void run() {
        LoadingDialogUtil2.dismiss();
    }
}
