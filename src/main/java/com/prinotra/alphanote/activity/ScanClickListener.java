package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.a.b_2;

/**
 * View-binding click listener passing bound clicks to ScanActivity.onViewClicked.
 */
class ScanClickListener extends b_2 {
    final ScanActivity_ViewBinding binding;
    final ScanActivity activity;
    ScanClickListener(final ScanActivity_ViewBinding binding, final ScanActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        activity.onViewClicked(view);
    }
}
