/*
 * Runnable that only asks the folder rescan activity to restart its preview.
 */
package com.prinotra.alphanote.activity;

class RescanRunnable implements Runnable {
    final ScanFolderRescanActivity activity;

    RescanRunnable(ScanFolderRescanActivity _activity) {
        activity = _activity;
    }

    @Override
    public void run() {
        activity.restartPreview();
    }
}
