/*
 * Reaches the screen through two owner links, first the EdgeRecognitionCallback and then its
 * owner. The dialog comes from LoadingDialogUtil's single shared instance and always carries the
 * same message.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil;

/**
 * Shows the processing dialog unless the activity is already closing.
 */
class ScanFolderAddShowProcessingRunnable implements Runnable {
    final EdgeRecognitionCallback owner;

    ScanFolderAddShowProcessingRunnable(EdgeRecognitionCallback edgeRecognitionCallback) {
        this.owner = edgeRecognitionCallback;
    }

    @Override
    public void run() {
        // Showing a dialog on a finishing activity would fail, so it is skipped.
        if (!this.owner.owner.activity.isFinishing()) {
            LoadingDialogUtil.getInstance().showLoadingWithMessage(this.owner.owner.activity, "正在处理");
        }
    }
}
