/*
 * Debounced click listener that hands each accepted click's view to ImageActivity.onViewClicked.
 * The binding field is held but unused by doClick.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageViewClickListener extends DebouncingOnClickListener {
    final ImageActivity_ViewBinding binding;
    final ImageActivity activity;

    ImageViewClickListener(ImageActivity_ViewBinding binding, ImageActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
