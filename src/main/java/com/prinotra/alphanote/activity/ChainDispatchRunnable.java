package com.prinotra.alphanote.activity;

/**
 * Runs the delayed step that asks again for the Excel result of the scanned file.
 */
class ChainDispatchRunnable implements Runnable {
    final DelayedUiRunnable2 holder;

    ChainDispatchRunnable(DelayedUiRunnable2 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ExcelScanCallback2 owner = holder.helper;
        owner.activity.exportToExcel(owner.path, owner.name);
    }
}
