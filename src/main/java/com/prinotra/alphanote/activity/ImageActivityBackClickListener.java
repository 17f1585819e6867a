/*
 * Debounced click handler for a back control on the image screen.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageActivityBackClickListener extends DebouncingOnClickListener {

    final ImageActivity_ViewBinding binding;
    final ImageActivity activity;

    ImageActivityBackClickListener(ImageActivity_ViewBinding binding, ImageActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view is forwarded so the activity's onViewClicked can branch on its id.
        activity.onViewClicked(view);
    }
}
