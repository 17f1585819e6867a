package com.prinotra.alphanote.activity;

/**
 * Runs on the UI thread after DocDelayRunnable's wait and opens the uploaded document in the host
 * activity.
 */
class DocOpenRunnable implements Runnable {
    final DocDelayRunnable task;

    DocOpenRunnable(DocDelayRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.task.owner.hostActivity.openDocument(task.task.source, task.path);
    }
}
