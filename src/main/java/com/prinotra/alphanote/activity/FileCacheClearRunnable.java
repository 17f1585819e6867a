/*
 * A runnable whose run dismisses the loading dialog shown through FreshLoadingDialogUtil. It also
 * keeps the ScanFolderCallback passed to its constructor.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class FileCacheClearRunnable implements Runnable {
    final ScanFolderCallback owner;

    FileCacheClearRunnable(ScanFolderCallback scanFolderCallback) {
        this.owner = scanFolderCallback;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
    }
}
