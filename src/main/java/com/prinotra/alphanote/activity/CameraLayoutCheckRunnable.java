/*
 * Checks whether the scan screen has vertical room left over and, if so, queues a
 * ScanRecyclerResizeRunnable on the scan frame layout to resize the recycler.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.DensityUtil;

class CameraLayoutCheckRunnable implements Runnable {
    final ScanCameraLayoutRunnable owner;

    CameraLayoutCheckRunnable(ScanCameraLayoutRunnable scanCameraLayoutRunnable) {
        this.owner = scanCameraLayoutRunnable;
    }

    @Override
    public void run() {
        // Spare height is screen height minus the camera layout height minus the status bar
        // height; for example 1920 − 1700 − 60 = 160 is above zero, so the resize is posted, while
        // zero or less posts nothing.
        if ((DensityUtil.getScreenHeight(this.owner.scanActivity) - this.owner.scanActivity.cameraRelativelayout.getHeight()) - DensityUtil.getStatusBarHeight(this.owner.scanActivity) > 0) {
            this.owner.scanActivity.scanFrameLayout.post(new ScanRecyclerResizeRunnable(this));
        }
    }
}
