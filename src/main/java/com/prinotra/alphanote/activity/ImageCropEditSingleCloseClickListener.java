/*
 * Debounced click handler for the close control of the single-image crop editor.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageCropEditSingleCloseClickListener extends DebouncingOnClickListener {

    final ImageCropEditSingleActivity_ViewBinding binding;
    final ImageCropEditSingleActivity activity;

    ImageCropEditSingleCloseClickListener(ImageCropEditSingleActivity_ViewBinding binding, ImageCropEditSingleActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view is forwarded, so the activity's onViewClicked tells close apart from back by
        // the view id.
        activity.onViewClicked(view);
    }
}
