/*
 * Sends clicks on views bound by ScanFolderAddActivity_ViewBinding to the activity's
 * onViewClicked, with DebouncingOnClickListener dropping rapid repeat clicks first.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScanFolderAddBindClickAction extends DebouncingOnClickListener {
    final ScanFolderAddActivity_ViewBinding binding;
    final ScanFolderAddActivity activity;

    ScanFolderAddBindClickAction(ScanFolderAddActivity_ViewBinding binding, ScanFolderAddActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
