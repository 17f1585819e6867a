/*
 * Another click listener for the image crop screen's binding. Each debounced click goes to the
 * same onViewClicked on the activity, with the clicked view identifying the control.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageCropEditViewClickListener extends DebouncingOnClickListener {
    /**
     * The binding is kept here but not read; the routing is done entirely by the activity.
     */
    final ImageCropEditActivity_ViewBinding binding;
    final ImageCropEditActivity activity;

    ImageCropEditViewClickListener(ImageCropEditActivity_ViewBinding imageCropEditActivity_ViewBinding, ImageCropEditActivity imageCropEditActivity) {
        super();
        this.binding = imageCropEditActivity_ViewBinding;
        this.activity = imageCropEditActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
