package com.prinotra.alphanote.activity;

/**
 * Runs the delayed step that hands the scanned file's path and name back to the activity.
 */
class ChainDispatchRunnable implements Runnable {
    final DelayedUiRunnable2 holder;

    ChainDispatchRunnable(DelayedUiRunnable2 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ExcelScanCallback2 owner = holder.owner;
        owner.activity.handleFile(owner.path, owner.name);
    }
}
