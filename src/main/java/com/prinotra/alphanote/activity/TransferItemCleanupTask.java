/*
 * Runnable that closes the shared loading dialog through the static FreshLoadingDialogUtil.dismiss
 * when it runs.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class TransferItemCleanupTask implements Runnable {
    final DelayedUiRunnable task;

    TransferItemCleanupTask(DelayedUiRunnable delayedUiRunnable) {
        this.task = delayedUiRunnable;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
    }
}
