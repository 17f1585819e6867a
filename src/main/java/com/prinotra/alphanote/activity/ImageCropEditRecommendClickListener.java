/*
 * Debounced listener holding ImageCropEditActivity and its binding. A click that passes the
 * debounce reaches target.onViewClicked with the same view; the binding field is not read.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * Binding click handler forwarding to onViewClicked.
 */
class ImageCropEditRecommendClickListener extends butterknife.internal.DebouncingOnClickListener {
    final ImageCropEditActivity_ViewBinding binding;
    final ImageCropEditActivity target;

    ImageCropEditRecommendClickListener(ImageCropEditActivity_ViewBinding binding, ImageCropEditActivity imageCropEditActivity) {
        this.binding = binding;
        this.target = imageCropEditActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
