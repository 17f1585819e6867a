/*
 * UI thread runnable holding only the rescan activity. It runs the same steps as
 * ScanFolderRescanResumeHideFilterRunnable but leaves the filter list as it is.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

/**
 * Closes the loading dialog, then restarts the camera preview before allowing capture again, so
 * capture never runs without a preview.
 */
class ScanFolderRescanResumeRunnable implements Runnable {

    final ScanFolderRescanActivity activity;

    ScanFolderRescanResumeRunnable(ScanFolderRescanActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
        activity.restartPreview();
        activity.enableCapture();
    }
}
