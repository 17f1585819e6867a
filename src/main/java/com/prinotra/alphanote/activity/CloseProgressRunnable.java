/*
 * Runnable tied to a folder rescan result callback; running it only dismisses the dialog that
 * FreshLoadingDialogUtil manages.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class CloseProgressRunnable implements Runnable {
    final ScanFolderRescanResultCallback callback;

    CloseProgressRunnable(ScanFolderRescanResultCallback _callback) {
        callback = _callback;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
    }
}
