/*
 * Runnable that keeps a ScanOcrResultListener. Its run calls FreshLoadingDialogUtil.dismiss and
 * nothing else, so no message is shown.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

/**
 * Closes the progress dialog on the UI thread.
 */
class ImagePreviewOcrFailedRunnable implements Runnable {
    final ScanOcrResultListener presenter;

    ImagePreviewOcrFailedRunnable(ScanOcrResultListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {

        FreshLoadingDialogUtil.dismiss();
    }
}
