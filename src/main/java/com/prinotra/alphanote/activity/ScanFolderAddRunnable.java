/*
 * Calls the add-folder activity's refreshPreview when run, so posting it defers the refresh to
 * whichever queue runs it.
 */
package com.prinotra.alphanote.activity;

class ScanFolderAddRunnable implements Runnable {

    final ScanFolderAddActivity activity;

    ScanFolderAddRunnable(ScanFolderAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshPreview();
    }
}
