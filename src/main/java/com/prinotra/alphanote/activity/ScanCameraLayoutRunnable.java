/*
 * Sizes the scan camera container to the full screen width, with a 4:3 height and a top margin
 * equal to the status bar height. It then posts CameraLayoutCheckRunnable to run after that
 * layout.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.DensityUtil;

class ScanCameraLayoutRunnable implements Runnable {

    final ScanActivity scanActivity;

    ScanCameraLayoutRunnable(ScanActivity scanActivity){
        this.scanActivity = scanActivity;
    }

    @Override
    public void run() {
        if(scanActivity.cameraRelativelayout != null){
            // This cast requires the container's layout params to be LinearLayout params.
            android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) scanActivity.cameraRelativelayout.getLayoutParams();
            params.width = DensityUtil.getScreenWidth(scanActivity);
            // Integer math: a 1080 px wide screen gives a 1440 px high container.
            params.height = params.width * 4 / 3;
            params.setMargins(0, DensityUtil.getStatusBarHeight(scanActivity), 0, 0);
            scanActivity.cameraRelativelayout.setLayoutParams(params);
            scanActivity.cameraRelativelayout.post(new CameraLayoutCheckRunnable(this));
        }
    }
}
