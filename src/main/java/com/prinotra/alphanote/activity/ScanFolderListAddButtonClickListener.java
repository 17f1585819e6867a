/*
 * Debounced click listener that ScanFolderListActivity_ViewBinding attaches to a view; each click
 * that passes the debounce goes to the activity's onViewClick.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * View-binding click listener passing bound clicks to ScanFolderListActivity.onViewClick for its
 * views.
 */
class ScanFolderListAddButtonClickListener extends DebouncingOnClickListener {
    final ScanFolderListActivity_ViewBinding binding;
    final ScanFolderListActivity activity;
    ScanFolderListAddButtonClickListener(final ScanFolderListActivity_ViewBinding binding, final ScanFolderListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Butter Knife's DebouncingOnClickListener calls doClick only for clicks that pass its
        // debounce check, so a quick second tap never reaches onViewClick.
        activity.onViewClick(view);

    }
}
