/*
 * Forwards clicks that pass Butter Knife's debounce to ImagePreviewActivity.onViewClicked, handing
 * over the clicked view. The binding reference is kept but not used when clicking.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImagePreviewClickListener extends DebouncingOnClickListener {
    final ImagePreviewActivity_ViewBinding binding;
    final ImagePreviewActivity activity;

    ImagePreviewClickListener(ImagePreviewActivity_ViewBinding binding, ImagePreviewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
