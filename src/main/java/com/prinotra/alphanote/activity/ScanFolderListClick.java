/*
 * Forwards debounced clicks from the ScanFolderListActivity binding to onViewClick. The activity
 * tells the tapped control apart by the view it receives.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class ScanFolderListClick extends butterknife.internal.DebouncingOnClickListener {

    final ScanFolderListActivity_ViewBinding binding;
    final ScanFolderListActivity activity;

    ScanFolderListClick(ScanFolderListActivity_ViewBinding binding, ScanFolderListActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
