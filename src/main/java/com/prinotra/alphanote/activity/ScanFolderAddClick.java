/*
 * Forwards debounced clicks from the ScanFolderAddActivity binding to onViewClicked. The activity
 * tells the tapped control apart by the view it receives.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class ScanFolderAddClick extends butterknife.internal.DebouncingOnClickListener {

    final ScanFolderAddActivity_ViewBinding binding;
    final ScanFolderAddActivity activity;

    ScanFolderAddClick(ScanFolderAddActivity_ViewBinding binding, ScanFolderAddActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
