package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

/**
 * Dismisses the loading dialog, saves the scan activity's temporary state and then opens the
 * camera, in that order, reaching the activity through its ScanFolderCallback owner.
 */
class ScanRefreshRunnable implements Runnable {
    final ScanFolderCallback owner;

    ScanRefreshRunnable(ScanFolderCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
        owner.activity.saveTempState();
        owner.activity.openCamera();
    }
}
