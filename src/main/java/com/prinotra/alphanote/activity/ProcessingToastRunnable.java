/*
 * Shows the shared loading dialog with a fixed message on the activity reached through the
 * edge-recognition listener's preview callback.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil;

class ProcessingToastRunnable implements Runnable {

    final EdgeRecognitionListener helper;

    ProcessingToastRunnable(final EdgeRecognitionListener edgeRecognitionListener) {
        this.helper = edgeRecognitionListener;
    }

    @Override
    public void run() {
        // Skipped while the activity is finishing, so no dialog is attached to a closing window.
        if (!helper.previewCallback.activity.isFinishing()) {
            LoadingDialogUtil.getInstance().showLoadingWithMessage(helper.previewCallback.activity, "\u6b63\u5728\u5904\u7406");
        }
    }

}
