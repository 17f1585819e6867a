/*
 * Runnable that calls the activity's uploadExcel with the holder's text and the
 * DelayedUiRunnable's text, reaching the activity through holder.owner.
 */
package com.prinotra.alphanote.activity;

class TransferItemRefreshTask implements Runnable {
    final DelayedUiRunnable task;

    TransferItemRefreshTask(DelayedUiRunnable delayedUiRunnable) {
        this.task = delayedUiRunnable;
    }

    @Override
    public void run() {
        this.task.holder.owner.activity.uploadExcel(this.task.holder.text, this.task.text);
    }
}
