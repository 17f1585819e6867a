/*
 * Debounced click listener for ScanFolderAddActivity's bound views. It passes each click that
 * survives the debounce to the activity's onViewClicked.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScanFolderAddClickListener extends DebouncingOnClickListener {
    final ScanFolderAddActivity_ViewBinding binding;
    final ScanFolderAddActivity activity;
    ScanFolderAddClickListener(final ScanFolderAddActivity_ViewBinding binding, final ScanFolderAddActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
