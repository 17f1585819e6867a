/*
 * One of the listeners the EditContentActivity view binding builds, each attached to a different
 * view; apart from that view they behave the same.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click binding that forwards every bound view's click to the activity's onViewClick, so
 * the activity dispatches on view id.
 */
class EditContentEraseClickListener extends DebouncingOnClickListener {

    final EditContentActivity_ViewBinding binding;
    final EditContentActivity target;

    EditContentEraseClickListener(final EditContentActivity_ViewBinding binding, final EditContentActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(final View view) {
        // Called only for taps that the ButterKnife base class lets through its debounce.
        target.onViewClick(view);
    }

}
