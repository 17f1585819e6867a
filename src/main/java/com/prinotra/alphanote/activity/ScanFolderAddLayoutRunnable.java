/*
 * Posted layout work for the add-pages screen. It resizes the camera container and then posts
 * ScanLayoutCheckRunnable, so the check runs after the new size has been laid out.
 */
package com.prinotra.alphanote.activity;

import android.widget.LinearLayout;

import com.prinotra.alphanote.util.DensityUtil;

/**
 * Gives the camera a 3:4 box the width of the screen below the status bar, then checks the room
 * left for the page list.
 */
class ScanFolderAddLayoutRunnable implements Runnable {
    final ScanFolderAddActivity activity;

    ScanFolderAddLayoutRunnable(ScanFolderAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.cameraRelativelayout != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.cameraRelativelayout.getLayoutParams();
            params.width = DensityUtil.getScreenWidth(activity);
            // The height is four thirds of the width, so a 1080 px wide screen gives a 1440 px
            // tall box.
            params.height = params.width * 4 / 3;
            params.setMargins(0, DensityUtil.getStatusBarHeight(activity), 0, 0);
            activity.cameraRelativelayout.setLayoutParams(params);
            activity.cameraRelativelayout.post(new ScanLayoutCheckRunnable(this));
        }
    }
}
