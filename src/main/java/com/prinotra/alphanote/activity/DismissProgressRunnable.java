/*
 * Runnable that ScanSelectListener posts to the UI thread on failure; it only dismisses the
 * FreshLoadingDialogUtil dialog.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class DismissProgressRunnable implements Runnable {
    final ScanSelectListener listener;

    DismissProgressRunnable(ScanSelectListener _listener) {
        listener = _listener;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
    }
}
