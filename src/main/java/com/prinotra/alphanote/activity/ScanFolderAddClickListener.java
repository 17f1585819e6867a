package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.a.b_2;

/**
 * View-binding click listener passing bound clicks to ScanFolderAddActivity.onViewClicked for its
 * views.
 */
class ScanFolderAddClickListener extends b_2 {
    final ScanFolderAddActivity_ViewBinding binding;
    final ScanFolderAddActivity activity;
    ScanFolderAddClickListener(final ScanFolderAddActivity_ViewBinding binding, final ScanFolderAddActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        activity.onViewClicked(view);
    }
}
