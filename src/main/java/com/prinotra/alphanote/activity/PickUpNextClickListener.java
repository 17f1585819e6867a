/*
 * onViewClicked is shared with the other PickUp listeners, so it must branch on the tapped view's
 * id.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes debounced clicks of the next-page arrow to PickUpActivity.onViewClicked.
 */
class PickUpNextClickListener extends DebouncingOnClickListener {
    final PickUpActivity_ViewBinding binding;
    final PickUpActivity activity;

    PickUpNextClickListener(PickUpActivity_ViewBinding binding, PickUpActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Reached only after the base class's debounce check.
        activity.onViewClicked(view);
    }
}
