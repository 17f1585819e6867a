package com.prinotra.alphanote.activity;

/**
 * Runs on the UI thread after DocDelayRunnable's wait and asks the host activity for the Excel
 * result of the upload.
 */
class DocOpenRunnable implements Runnable {
    final DocDelayRunnable task;

    DocOpenRunnable(DocDelayRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.task.owner.activity.exportToExcel(task.task.source, task.path);
    }
}
