/*
 * Runnable that sizes the rescan activity's camera container to the full screen width in a 3:4
 * width-to-height shape, doing nothing when the container is null.
 */
package com.prinotra.alphanote.activity;

import android.widget.LinearLayout;

import com.prinotra.alphanote.util.DensityUtil;

class ResizeCameraLayoutRunnable implements Runnable {
    final ScanFolderRescanActivity activity ;

    ResizeCameraLayoutRunnable(ScanFolderRescanActivity _activity) {
        activity = _activity;
    }

    @Override
    public void run() {
        if (activity.cameraRelativelayout != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.cameraRelativelayout.getLayoutParams();
            int cameraWidth = DensityUtil.getScreenWidth(activity);
            params.width = cameraWidth;
            // E.g. 1080 px wide gives 1080 * 4 / 3 = 1440 px high; integer division truncates.
            params.height = cameraWidth * 4 / 3;
            activity.cameraRelativelayout.setLayoutParams(params);
        }
    }
}
