/*
 * Debounced click listener for the rescan screen that hands each accepted click to
 * ScanFolderRescanActivity.onViewClicked; the binding is stored but not used.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScanFolderRescanClickAction extends DebouncingOnClickListener {

    final ScanFolderRescanActivity_ViewBinding binding;
    final ScanFolderRescanActivity activity;

    ScanFolderRescanClickAction(ScanFolderRescanActivity_ViewBinding binding, ScanFolderRescanActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p1) {
        activity.onViewClicked(p1);
    }

}
