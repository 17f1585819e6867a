/*
 * Click listener for the single-image crop and edit screen that forwards accepted clicks to
 * onViewClicked; the debouncing base class drops rapid repeat clicks.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageCropEditClickAction extends DebouncingOnClickListener {

    final ImageCropEditSingleActivity_ViewBinding binding;
    final ImageCropEditSingleActivity activity;

    ImageCropEditClickAction(ImageCropEditSingleActivity_ViewBinding binding, ImageCropEditSingleActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p1) {
        activity.onViewClicked(p1);
    }

}
