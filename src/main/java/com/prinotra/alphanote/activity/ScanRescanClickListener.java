/*
 * Butter Knife debounced click handler for the rescan screen. It forwards each click it accepts,
 * with the clicked view, to ScanFolderRescanActivity.onViewClicked, and debouncing drops repeat
 * clicks that come too close together.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScanRescanClickListener extends DebouncingOnClickListener {
    final ScanFolderRescanActivity_ViewBinding binding;
    final ScanFolderRescanActivity activity;

    ScanRescanClickListener(ScanFolderRescanActivity_ViewBinding binding,
                            ScanFolderRescanActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
