/*
 * Forwards debounced clicks from the ImageCropActivity binding to onViewClicked. The activity
 * tells the tapped control apart by the view it receives.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class ImageCropClick extends butterknife.internal.DebouncingOnClickListener {
    final ImageCropActivity_ViewBinding binding;
    final ImageCropActivity activity;

    ImageCropClick(ImageCropActivity_ViewBinding binding, ImageCropActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
