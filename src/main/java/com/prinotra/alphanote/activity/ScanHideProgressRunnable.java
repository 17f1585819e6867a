/*
 * Runnable for ScanActivity that just closes the shared loading dialog; the activity field is held
 * but not used.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class ScanHideProgressRunnable implements Runnable {
    final ScanActivity activity;

    ScanHideProgressRunnable(ScanActivity activity1) {
        activity = activity1;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
    }
}
