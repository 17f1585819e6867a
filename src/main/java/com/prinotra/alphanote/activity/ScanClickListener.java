/*
 * Debounced click listener for ScanActivity's bound views that forwards each accepted click to the
 * activity's onViewClicked.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScanClickListener extends DebouncingOnClickListener {
    final ScanActivity_ViewBinding binding;
    final ScanActivity activity;
    ScanClickListener(final ScanActivity_ViewBinding binding, final ScanActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
