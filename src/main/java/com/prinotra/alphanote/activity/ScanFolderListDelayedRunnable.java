/*
 * Closes the shared loading dialog; the scan folder list activity it holds is not touched when it
 * runs.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class ScanFolderListDelayedRunnable implements Runnable {

    final ScanFolderListActivity activity;

    ScanFolderListDelayedRunnable(ScanFolderListActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
    }
}
