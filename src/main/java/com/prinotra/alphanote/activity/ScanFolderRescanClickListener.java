/*
 * Debounced click listener that forwards each click it receives to
 * ScanFolderRescanActivity.onViewClicked, which switches on the view id.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScanFolderRescanClickListener extends DebouncingOnClickListener {
    final ScanFolderRescanActivity_ViewBinding binding;
    final ScanFolderRescanActivity activity;

    ScanFolderRescanClickListener(ScanFolderRescanActivity_ViewBinding binding, ScanFolderRescanActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
