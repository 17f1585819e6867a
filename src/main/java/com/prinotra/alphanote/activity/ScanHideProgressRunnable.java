package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

/**
 * Posted to close the scan screen's loading dialog.
 */
class ScanHideProgressRunnable implements Runnable {
    final ScanActivity activity;

    ScanHideProgressRunnable(ScanActivity activity1) {
        activity = activity1;
    }

    @Override
    public void run() {
        LoadingDialogUtil2.dismiss();
    }
}
