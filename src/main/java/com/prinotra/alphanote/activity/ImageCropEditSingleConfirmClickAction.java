/*
 * Listener the single-page binding sets on top_bar_confirm_tv. An accepted click reaches
 * onViewClicked, whose top_bar_confirm_tv case calls the fragment's confirmCrop; the binding is
 * stored next to the activity.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced Butter Knife click for the single-image crop screen; the view id picks the action in
 * onViewClicked.
 */
class ImageCropEditSingleConfirmClickAction extends DebouncingOnClickListener {
    final ImageCropEditSingleActivity_ViewBinding binding;
    final ImageCropEditSingleActivity target;

    ImageCropEditSingleConfirmClickAction(ImageCropEditSingleActivity_ViewBinding imageCropEditSingleActivity_ViewBinding, ImageCropEditSingleActivity imageCropEditSingleActivity) {
        this.binding = imageCropEditSingleActivity_ViewBinding;
        this.target = imageCropEditSingleActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
