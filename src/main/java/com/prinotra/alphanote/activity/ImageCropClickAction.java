/*
 * Debounced click forwarder: clicks that pass ButterKnife's DebouncingOnClickListener reach
 * doClick, which hands the clicked view to the crop edit activity's onViewClicked; the binding
 * field is kept but never read here.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageCropClickAction extends DebouncingOnClickListener {

    final ImageCropEditActivity_ViewBinding binding;

    final ImageCropEditActivity activity;

    ImageCropClickAction(ImageCropEditActivity_ViewBinding imageCropEditActivity_ViewBinding, ImageCropEditActivity imageCropEditActivity) {
        this.binding = imageCropEditActivity_ViewBinding;
        this.activity = imageCropEditActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
