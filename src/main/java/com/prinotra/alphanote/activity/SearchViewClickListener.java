/*
 * Debounced Butter Knife click listener that passes each accepted click on to
 * ScanSearchActivity.onViewClicked with its view. The binding reference goes unused here.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchViewClickListener extends DebouncingOnClickListener {
    final ScanSearchActivity_ViewBinding binding;
    final ScanSearchActivity activity;

    SearchViewClickListener(ScanSearchActivity_ViewBinding binding, ScanSearchActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
