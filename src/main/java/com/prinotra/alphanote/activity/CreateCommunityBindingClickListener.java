/*
 * Click listener that CreateCommunityActivity_ViewBinding sets on the screen's bound views.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click binding forwarding every bound view to the activity's onClick.
 */
class CreateCommunityBindingClickListener extends DebouncingOnClickListener {

    final CreateCommunityActivity_ViewBinding binding;
    final CreateCommunityActivity target;

    CreateCommunityBindingClickListener(final CreateCommunityActivity_ViewBinding binding, final CreateCommunityActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(final View view) {
        // DebouncingOnClickListener calls doClick only when no click is already being handled, so
        // a burst of fast taps reaches onClick once.
        target.onClick(view);
    }

}
