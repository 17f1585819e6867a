/*
 * Shifts the filter list down by its own height and the filter toolbar up by its own height.
 * Before the views are measured getHeight returns 0, so nothing moves.
 */
package com.prinotra.alphanote.activity;

/**
 * 将滤镜列表和滤镜工具栏移出可见区域
 */
class ImageFilterLayoutRunnable implements Runnable {

    final ImageActivity activity;

    ImageFilterLayoutRunnable(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.filterRecyclerview.setTranslationY(activity.filterRecyclerview.getHeight());
        activity.filterToolbarFrameLayout.setTranslationY(-activity.filterToolbarFrameLayout.getHeight());
    }
}
