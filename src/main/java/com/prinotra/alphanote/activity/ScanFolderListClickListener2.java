package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.a.b_2;

/**
 * View-binding click listener passing bound clicks to ScanFolderListActivity.onViewClick for its
 * views.
 */
class ScanFolderListClickListener2 extends b_2 {
    final ScanFolderListActivity_ViewBinding binding;
    final ScanFolderListActivity activity;
    ScanFolderListClickListener2(final ScanFolderListActivity_ViewBinding binding, final ScanFolderListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        activity.onViewClick(view);

    }
}
