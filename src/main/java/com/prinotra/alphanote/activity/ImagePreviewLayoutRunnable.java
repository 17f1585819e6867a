/*
 * Pushes the filter list down and the filter toolbar up, each by its own height, so both sit just
 * off their edges; this needs measured views, because getHeight is 0 before layout.
 */
package com.prinotra.alphanote.activity;

class ImagePreviewLayoutRunnable implements Runnable {
    final ImagePreviewActivity activity;

    ImagePreviewLayoutRunnable(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.filterRecyclerview.setTranslationY(activity.filterRecyclerview.getHeight());
        activity.filterToolbarFrameLayout.setTranslationY(-activity.filterToolbarFrameLayout.getHeight());
    }
}
