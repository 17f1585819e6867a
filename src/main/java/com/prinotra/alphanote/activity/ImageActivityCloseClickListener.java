/*
 * Debounced click handler for a close control on the image screen.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageActivityCloseClickListener extends DebouncingOnClickListener {

    final ImageActivity_ViewBinding binding;
    final ImageActivity activity;

    ImageActivityCloseClickListener(ImageActivity_ViewBinding binding, ImageActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view is forwarded so the same onViewClicked that handles back can tell the controls
        // apart.
        activity.onViewClicked(view);
    }
}
