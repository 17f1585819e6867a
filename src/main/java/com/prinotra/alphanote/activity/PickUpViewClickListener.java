/*
 * Does the same forwarding as PickUpBindingClickListener: debounced taps reach
 * PickUpActivity.onViewClicked with the view that was tapped.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PickUpViewClickListener extends DebouncingOnClickListener {
    final PickUpActivity_ViewBinding binding;
    final PickUpActivity activity;

    PickUpViewClickListener(PickUpActivity_ViewBinding binding1, PickUpActivity activity1) {
        binding = binding1;
        activity = activity1;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
