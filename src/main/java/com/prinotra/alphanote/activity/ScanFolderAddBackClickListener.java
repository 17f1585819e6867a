/*
 * Holds the add-pages binding and its activity. DebouncingOnClickListener calls doClick only for
 * taps that are not too close to the last one, and the tapped view is passed on as is.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends debounced clicks from the bound views to the add-scan-folder page's onViewClicked.
 */
class ScanFolderAddBackClickListener extends DebouncingOnClickListener {
    final ScanFolderAddActivity_ViewBinding binding;

    final ScanFolderAddActivity activity;

    ScanFolderAddBackClickListener(ScanFolderAddActivity_ViewBinding binding, ScanFolderAddActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
