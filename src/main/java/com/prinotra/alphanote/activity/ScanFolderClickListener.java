/*
 * Forwards debounced clicks on the scan folder list's bound views to
 * ScanFolderListActivity.onViewClick.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScanFolderClickListener extends DebouncingOnClickListener {
    final ScanFolderListActivity_ViewBinding binding;
    final ScanFolderListActivity activity;

    ScanFolderClickListener(ScanFolderListActivity_ViewBinding binding, ScanFolderListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
