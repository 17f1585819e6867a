/*
 * Debounced Butter Knife click binding for PickUpActivity; a tap that passes the debounce is
 * forwarded with its view to onViewClicked, while the binding field is just held.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PickUpBindingClickListener extends DebouncingOnClickListener {
    final PickUpActivity_ViewBinding binding;
    final PickUpActivity activity;

    PickUpBindingClickListener(PickUpActivity_ViewBinding binding1, PickUpActivity activity1) {
        this.binding = binding1;
        this.activity = activity1;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
