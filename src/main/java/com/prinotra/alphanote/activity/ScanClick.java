/*
 * Forwards debounced clicks from the ScanActivity binding to onViewClicked. The activity tells the
 * tapped control apart by the view it receives.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class ScanClick extends butterknife.internal.DebouncingOnClickListener {
    final ScanActivity_ViewBinding binding;
    final ScanActivity activity;

    ScanClick(ScanActivity_ViewBinding binding, ScanActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
