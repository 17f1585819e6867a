/*
 * Moves the image screen's bars below the status bar. The top bar gets a top margin equal to the
 * status bar height, and the folder-name row takes the same params object. The filter toolbar
 * grows by that height and is padded at the top by it.
 */
package com.prinotra.alphanote.activity;

import android.widget.FrameLayout;

import com.prinotra.alphanote.util.DensityUtil;

class ImageLayoutAdjuster implements Runnable {
    final ImageActivity activity;

    ImageLayoutAdjuster(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.imageTopBar.getLayoutParams();
        layoutParams.topMargin = DensityUtil.getStatusBarHeight(activity);
        activity.imageTopBar.setLayoutParams(layoutParams);
        activity.newFolderNameRl.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.filterToolbarFrameLayout.getLayoutParams();
        // Because the height is added with +=, each run adds it again: a 48px toolbar with a 24px
        // status bar becomes 72px, and a second run makes it 96px.
        params.height += DensityUtil.getStatusBarHeight(activity);
        activity.filterToolbarFrameLayout.setLayoutParams(params);
        activity.filterToolbarFrameLayout.setPadding(0, DensityUtil.getStatusBarHeight(activity), 0, 0);
    }
}
