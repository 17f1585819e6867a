/*
 * When run, pads both of ImagePreviewActivity's top toolbar frames down by the status bar height.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.DensityUtil;

/**
 * Pushes the contents of both top toolbars below the status bar, which the full-screen layout
 * draws over.
 */
class ToolbarPaddingRunnable implements Runnable {
    final ImagePreviewActivity activity;

    ToolbarPaddingRunnable(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Measured when the task runs, in pixels; setPadding also sets left, right and bottom to 0
        // on both frames.
        int top = DensityUtil.getStatusBarHeight(activity);
        activity.frameLayoutToolBar.setPadding(0, top, 0, 0);
        activity.filterToolbarFrameLayout.setPadding(0, top, 0, 0);
    }
}
