package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

/**
 * Closes the progress dialog on the UI thread.
 */
class DismissLoadingRunnable2 implements Runnable {
    final ScanOcrResultListener presenter;

    DismissLoadingRunnable2(ScanOcrResultListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {

        LoadingDialogUtil2.dismiss();
    }
}
