/*
 * Click listener created by ImagePreviewActivity's binding; after debouncing, each click goes to
 * the activity's onViewClicked.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class ImagePreviewActivityClickListener extends butterknife.internal.DebouncingOnClickListener {
    final ImagePreviewActivity_ViewBinding binding;
    final ImagePreviewActivity activity;

    ImagePreviewActivityClickListener(ImagePreviewActivity_ViewBinding binding, ImagePreviewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
