/*
 * onViewClicked receives the tapped view and must branch on its id; because of the debounce, a
 * quick double tap confirms only once.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes debounced clicks of the confirm button to PickUpSelectMoreActivity.onViewClicked.
 */
class PickUpSelectMoreConfirmClickListener extends DebouncingOnClickListener {
    final PickUpSelectMoreActivity_ViewBinding binding;
    final PickUpSelectMoreActivity activity;

    PickUpSelectMoreConfirmClickListener(PickUpSelectMoreActivity_ViewBinding binding, PickUpSelectMoreActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Runs only for taps that the base class lets through.
        activity.onViewClicked(view);
    }
}
