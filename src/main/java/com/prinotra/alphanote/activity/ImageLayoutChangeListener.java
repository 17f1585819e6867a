/*
 * Watches the bottom edge of a view on ImageActivity for a jump larger than t and treats it as the
 * soft keyboard opening or closing. Opening hides the top bar and shows the folder-name editor
 * with the mask, filled with the current folder name, focused and fully selected. Closing confirms
 * the name. Nothing happens unless the activity is resumed.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * 编辑页的布局改变的监听事件
 */
class ImageLayoutChangeListener implements View.OnLayoutChangeListener {

    final ImageActivity activity;
    final int t;

    ImageLayoutChangeListener(ImageActivity activity, int t) {
        this.activity = activity;
        this.t = t;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (activity.resumed) {
            // A zero old or new bottom is ignored, as on a first layout. With t = 150, a bottom
            // dropping from 1900 to 1100 counts as opening, and rising back counts as closing.
            if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > t) {
                if (activity.newFolderNameRl.getVisibility() == View.GONE) {
                    activity.imageTopBar.setVisibility(View.GONE);
                    activity.newFolderNameRl.setVisibility(View.VISIBLE);
                    activity.maskFrameLayout.setVisibility(View.VISIBLE);
                    activity.newFolderNameEt.setText(activity.folderName);
                    activity.newFolderNameEt.requestFocus();
                    activity.newFolderNameEt.selectAll();
                }
            } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > t) {
                if (activity.newFolderNameRl.getVisibility() == View.VISIBLE) {
                    activity.confirmFolderName();
                }
            }
        }
    }
}
