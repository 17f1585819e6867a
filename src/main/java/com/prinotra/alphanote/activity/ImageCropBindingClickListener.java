/*
 * Debounced Butter Knife click binding for ImageCropActivity; each accepted tap is passed with its
 * view to the activity's onViewClicked, and the binding reference is only kept.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageCropBindingClickListener extends DebouncingOnClickListener {
    final ImageCropActivity_ViewBinding binding;
    final ImageCropActivity activity;

    ImageCropBindingClickListener(ImageCropActivity_ViewBinding binding1, ImageCropActivity activity1) {
        binding = binding1;
        activity = activity1;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
