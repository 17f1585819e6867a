/*
 * ButterKnife debounced click listener that forwards accepted clicks to
 * ImageActivity.onViewClicked, which receives the clicked view; quick repeated clicks are filtered
 * out by the base class.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageActivityClickListener extends DebouncingOnClickListener {
    final ImageActivity_ViewBinding binding;
    final ImageActivity activity;

    ImageActivityClickListener(ImageActivity_ViewBinding viewBinding, ImageActivity imageActivity) {
        binding = viewBinding;
        activity = imageActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
