/*
 * Listener built with ImageCropEditActivity and its binding. The binding is stored but never read,
 * and each accepted click hands the same view to the activity.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced ButterKnife click binding. It passes the click on to onViewClicked.
 */
class ImageCropEditFolderNameClickAction extends DebouncingOnClickListener {
    /**
     * Stored next to the activity; doClick does not use it.
     */
    final ImageCropEditActivity_ViewBinding binding;
    final ImageCropEditActivity activity;
    ImageCropEditFolderNameClickAction(ImageCropEditActivity_ViewBinding binding, ImageCropEditActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
