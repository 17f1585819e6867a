/*
 * Closes the shared loading dialog when run; the OcrResultListener passed in is just stored.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class ProgressHideRunnable implements Runnable {
    final OcrResultListener owner;

    ProgressHideRunnable(OcrResultListener owner1) {
        owner = owner1;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
    }
}
