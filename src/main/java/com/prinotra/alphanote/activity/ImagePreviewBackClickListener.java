/*
 * Debounced click handler for the back control of the image preview screen.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImagePreviewBackClickListener extends DebouncingOnClickListener {

    final ImagePreviewActivity_ViewBinding binding;
    final ImagePreviewActivity activity;

    ImagePreviewBackClickListener(ImagePreviewActivity_ViewBinding binding, ImagePreviewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view is forwarded so the activity's onViewClicked can switch on the clicked view's
        // id.
        activity.onViewClicked(view);
    }
}
