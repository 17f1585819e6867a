/*
 * Click listener built with ImageCropActivity and its binding. DebouncingOnClickListener drops
 * clicks that come before it re-enables itself, and doClick passes the accepted view on unchanged.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to the image crop activity. The binding reference is held but not used
 * here.
 */
class ImageCropNextOrCancelClickListener extends DebouncingOnClickListener {
    final ImageCropActivity_ViewBinding binding;
    final ImageCropActivity activity;

    ImageCropNextOrCancelClickListener(ImageCropActivity_ViewBinding binding, ImageCropActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
