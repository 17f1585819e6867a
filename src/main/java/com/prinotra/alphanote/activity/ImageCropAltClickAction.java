/*
 * Debounced click handler from the single-image crop screen's view binding: after Butter Knife's
 * repeat-click suppression, each accepted click passes its view to
 * ImageCropEditSingleActivity.onViewClicked, which chooses the action.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageCropAltClickAction extends DebouncingOnClickListener {
    final ImageCropEditSingleActivity_ViewBinding binding;
    final ImageCropEditSingleActivity target;

    ImageCropAltClickAction(ImageCropEditSingleActivity_ViewBinding imageCropEditSingleActivity_ViewBinding, ImageCropEditSingleActivity imageCropEditSingleActivity) {
        this.binding = imageCropEditSingleActivity_ViewBinding;
        this.target = imageCropEditSingleActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
