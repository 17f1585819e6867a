/*
 * Reads a large shrink or growth of the watched view's bottom edge as the soft keyboard opening or
 * closing on ImageCropEditSingleActivity. Opening swaps the top bar for a folder-name editor that
 * is filled with the original name and fully selected. Closing saves the name. Nothing happens
 * unless the activity is resumed.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * 根据布局高度变化（软键盘弹出或收起）切换文件夹名称编辑栏
 */
class ImageCropLayoutChangeListener implements View.OnLayoutChangeListener{

    final ImageCropEditSingleActivity activity;
    final int t;

    ImageCropLayoutChangeListener(ImageCropEditSingleActivity activity, int t) {
        this.activity = activity;
        this.t = t;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (activity.isResumed) {
            // t is the minimum height change. Zero bottoms are skipped so that a first layout is
            // not read as the keyboard. With t = 200, a bottom going from 1800 to 1000 (800 > 200)
            // opens the editor.
            if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > t) {
                // The visibility checks keep repeated layout passes from reopening the editor or
                // saving twice.
                if (activity.newFolderNameRl.getVisibility() == View.GONE) {
                    activity.scanImageTopBar.setVisibility(View.GONE);
                    activity.newFolderNameRl.setVisibility(View.VISIBLE);
                    activity.maskFrameLayout.setVisibility(View.VISIBLE);
                    activity.newFolderNameEt.setText(activity.originalFolderName);
                    activity.newFolderNameEt.requestFocus();
                    activity.newFolderNameEt.selectAll();
                }
            } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > t) {
                if (activity.newFolderNameRl.getVisibility() == View.VISIBLE) {
                    activity.saveFolderName();
                }
            }
        }
    }

}
