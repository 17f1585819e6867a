package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

/**
 * Closes the loading dialog; meant to be posted to the UI thread.
 */
class HideLoadingRunnable2 implements Runnable {
    final OcrTokenListener holder;

    HideLoadingRunnable2(OcrTokenListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        LoadingDialogUtil2.dismiss();
    }
}
