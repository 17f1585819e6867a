/*
 * Runnable that reaches ScanFolderAddActivity through two owner links and resizes its
 * scanRecyclerView from the screen size.
 */
package com.prinotra.alphanote.activity;

import android.widget.FrameLayout;

import com.prinotra.alphanote.util.DensityUtil;

/**
 * Sizes the page list under the camera so that its thumbnails keep the screen's ratio.
 */
class ScanFrameLayoutRunnable implements Runnable {
    final ScanLayoutCheckRunnable owner;

    ScanFrameLayoutRunnable(ScanLayoutCheckRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ScanFolderAddActivity activity = owner.owner.activity;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.scanRecyclerView.getLayoutParams();
        // Height = screenHeight × 70dp ÷ (screenWidth − 4dp), multiplied before dividing to keep
        // integer precision. Example: with a 1920×1080 screen and dp2px giving 70 and 4, 1920 × 70
        // = 134400, and 134400 ÷ 1076 = 124 after truncation.
        layoutParams.height = DensityUtil.getScreenHeight(activity) * DensityUtil.dp2px(activity, 70.0f) / (DensityUtil.getScreenWidth(activity) - DensityUtil.dp2px(activity, 4.0f));
        activity.scanRecyclerView.setLayoutParams(layoutParams);
    }
}
