/*
 * A runnable that opens ScanDocOrExcelDisplayActivity. It passes the owner's activity and models,
 * the task's savePath and fileName, and a final argument of 1.
 */
package com.prinotra.alphanote.activity;

class ScanDisplayRunnable implements Runnable {
    final SaveStreamRunnable task;

    ScanDisplayRunnable(SaveStreamRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        ScanDocOrExcelDisplayActivity
                .start(this.task.owner.activity,
                        this.task.savePath,
                        this.task.fileName,
                        this.task.owner.models,
                        1);
    }
}
