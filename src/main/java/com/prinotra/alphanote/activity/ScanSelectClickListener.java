/*
 * Click listener for the multi-image scan selection screen's binding. Each click that
 * ButterKnife's debouncing lets through is passed to the activity's onViewClick, with the clicked
 * view identifying the control.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScanSelectClickListener extends DebouncingOnClickListener {
    /**
     * The binding is stored but not read; all routing is done by the activity.
     */
    final ScanSelectMoreImageActivity_ViewBinding binding;
    final ScanSelectMoreImageActivity activity;

    ScanSelectClickListener(ScanSelectMoreImageActivity_ViewBinding scanSelectMoreImageActivity_ViewBinding, ScanSelectMoreImageActivity scanSelectMoreImageActivity) {
        super();
        this.binding = scanSelectMoreImageActivity_ViewBinding;
        this.activity = scanSelectMoreImageActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClick(view);
    }
}
