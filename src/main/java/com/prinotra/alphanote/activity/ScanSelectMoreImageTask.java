/*
 * Runnable whose only work is closing the loading dialog through the static
 * FreshLoadingDialogUtil.dismiss, wherever it is posted.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class ScanSelectMoreImageTask implements Runnable {
    final ScanSelectMoreImageActivity activity;

    ScanSelectMoreImageTask(ScanSelectMoreImageActivity scanSelectMoreImageActivity) {
        this.activity = scanSelectMoreImageActivity;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
    }
}
