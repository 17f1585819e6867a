/*
 * Butter Knife debounced click handler that passes the clicked view to
 * ImageActivity.onViewClicked. A click arriving before the previous one has been dispatched is
 * dropped.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageActivityClickListener3 extends DebouncingOnClickListener {
    final ImageActivity_ViewBinding binding;
    final ImageActivity activity;

    ImageActivityClickListener3(ImageActivity_ViewBinding imageActivity_viewBinding, ImageActivity imageActivity) {
        binding = imageActivity_viewBinding;
        activity = imageActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
