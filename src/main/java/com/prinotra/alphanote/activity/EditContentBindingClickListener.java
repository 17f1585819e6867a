/*
 * Relays clicks from the ButterKnife binding to EditContentActivity.onViewClick, passing the
 * clicked view so the activity can tell which one fired.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditContentBindingClickListener extends DebouncingOnClickListener {

    final EditContentActivity_ViewBinding binding;
    final EditContentActivity target;

    EditContentBindingClickListener(final EditContentActivity_ViewBinding binding, final EditContentActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(final View view) {
        // DebouncingOnClickListener calls doClick only for the clicks it lets through, so rapid
        // repeated taps are dropped.
        target.onViewClick(view);
    }

}
