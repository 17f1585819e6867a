/*
 * Debounced click handler for the back control of the single-image crop editor.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageCropEditSingleBackClickListener extends DebouncingOnClickListener {

    final ImageCropEditSingleActivity_ViewBinding binding;
    final ImageCropEditSingleActivity activity;

    ImageCropEditSingleBackClickListener(ImageCropEditSingleActivity_ViewBinding binding, ImageCropEditSingleActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view is forwarded, so the activity's onViewClicked decides what back does based on
        // the view id.
        activity.onViewClicked(view);
    }
}
