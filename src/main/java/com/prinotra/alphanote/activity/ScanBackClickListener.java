/*
 * Holds the scan screen and its view binding. The debouncing base class drops taps that come too
 * soon after the last one, and every tap it lets through goes to the screen unchanged.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click binding; the scan screen's onViewClicked dispatches on the clicked view's id.
 */
class ScanBackClickListener extends DebouncingOnClickListener {

    final ScanActivity_ViewBinding binding;
    final ScanActivity target;

    ScanBackClickListener(final ScanActivity_ViewBinding binding, final ScanActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(final View view) {
        target.onViewClicked(view);
    }

}
