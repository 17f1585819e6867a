/*
 * Created by OcrTokenListener. run only hides the shared loading dialog and never reads holder.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

/**
 * Closes the loading dialog; meant to be posted to the UI thread.
 */
class OcrTokenErrorHideLoadingRunnable implements Runnable {
    final OcrTokenListener holder;

    OcrTokenErrorHideLoadingRunnable(OcrTokenListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
    }
}
