/*
 * Runnable that calls updateDraggedItem on the folder list activity with a position fixed when it
 * is created.
 */
package com.prinotra.alphanote.activity;

class ScanFolderScrollTask implements Runnable {
    final ScanFolderListActivity activity;
    final int position;

    ScanFolderScrollTask(ScanFolderListActivity scanFolderListActivity, int i) {
        this.activity = scanFolderListActivity;
        this.position = i;
    }

    public void run() {
        this.activity.updateDraggedItem(this.position);
    }
}
