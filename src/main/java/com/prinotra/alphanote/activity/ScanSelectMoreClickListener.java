/*
 * Butter Knife click listener that forwards each accepted click, with the clicked view, to the
 * activity's onViewClick.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class ScanSelectMoreClickListener extends butterknife.internal.DebouncingOnClickListener {
    final ScanSelectMoreImageActivity activity;
    final ScanSelectMoreImageActivity_ViewBinding binding;

    ScanSelectMoreClickListener(ScanSelectMoreImageActivity_ViewBinding binding, ScanSelectMoreImageActivity target) {
        this.binding = binding;
        this.activity = target;
    }
    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener drops clicks that follow too closely, so rapid repeated taps
        // reach here only once.
        activity.onViewClick(view);
    }
}
