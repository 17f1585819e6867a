/*
 * The stored binding is never read on the click path, only the activity is.
 * DebouncingOnClickListener calls doClick only for taps that are not too close together.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends debounced clicks from the bound views to the scan page's onViewClicked.
 */
class ScanFilterTypeClickListener extends DebouncingOnClickListener {
    final ScanActivity_ViewBinding binding;

    final ScanActivity activity;

    ScanFilterTypeClickListener(ScanActivity_ViewBinding binding, ScanActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
