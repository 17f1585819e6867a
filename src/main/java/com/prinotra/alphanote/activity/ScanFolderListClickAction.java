/*
 * Routes clicks on views bound by ScanFolderListActivity_ViewBinding to the activity's
 * onViewClick, after DebouncingOnClickListener has filtered out rapid repeat clicks.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScanFolderListClickAction extends DebouncingOnClickListener {
    final ScanFolderListActivity_ViewBinding binding;
    final ScanFolderListActivity activity;

    ScanFolderListClickAction(ScanFolderListActivity_ViewBinding binding, ScanFolderListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
