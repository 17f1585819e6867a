package com.prinotra.alphanote.activity;

/**
 * Runs the delayed step that asks again for the Excel result of the scanned file.
 */
class ChainDispatchRunnable implements Runnable {
    final ImagePreviewExcelPollRunnable holder;

    ChainDispatchRunnable(ImagePreviewExcelPollRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ImagePreviewExcelResultCallback owner = holder.helper;
        owner.activity.exportToExcel(owner.path, owner.name);
    }
}
