/*
 * Sets the scan activity's recycler view height from the screen's proportions. The scan activity
 * is reached through two owner links: through the CameraLayoutCheckRunnable and then its
 * ScanCameraLayoutRunnable.
 */
package com.prinotra.alphanote.activity;

import android.widget.FrameLayout;

import com.prinotra.alphanote.util.DensityUtil;

class ScanRecyclerResizeRunnable implements Runnable {
    final CameraLayoutCheckRunnable owner;

    ScanRecyclerResizeRunnable(CameraLayoutCheckRunnable cameraLayoutCheckRunnable) {
        this.owner = cameraLayoutCheckRunnable;
    }

    @Override
    public void run() {
        // Height is screenHeight × 70dp ÷ (screenWidth − 4dp), using integer division; at 3×
        // density this is 1920 × 210 ÷ (1080 − 12) = 403200 ÷ 1068 = 377 px.
        int height = (DensityUtil.getScreenHeight(this.owner.owner.scanActivity) * DensityUtil.dp2px(this.owner.owner.scanActivity, 70.0f)) / (DensityUtil.getScreenWidth(this.owner.owner.scanActivity) - DensityUtil.dp2px(this.owner.owner.scanActivity, 4.0f));
        // The cast requires the recycler's layout params to be FrameLayout params; any other kind
        // throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.owner.owner.scanActivity.scanRecyclerView.getLayoutParams();
        layoutParams.height = height;
        this.owner.owner.scanActivity.scanRecyclerView.setLayoutParams(layoutParams);
    }
}
