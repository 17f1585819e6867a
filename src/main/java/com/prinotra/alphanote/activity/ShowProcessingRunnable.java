/*
 * Shows a "processing" loading dialog on the rescan activity, reached through the edge-detection
 * callback's owner.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class ShowProcessingRunnable implements Runnable {
    final ScanEdgeDetectionCallback presenter;

    ShowProcessingRunnable(ScanEdgeDetectionCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // Skipped while the activity is finishing, so no dialog is attached to a closing window.
        if (!presenter.owner.rescanActivity.isFinishing()) {
            FreshLoadingDialogUtil.getInstance()
                    .show(presenter.owner.rescanActivity, "正在处理");
        }
    }
}
