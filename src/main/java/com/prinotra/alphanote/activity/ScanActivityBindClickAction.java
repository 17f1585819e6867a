/*
 * Passes clicks on views bound by ScanActivity_ViewBinding to ScanActivity.onViewClicked, relying
 * on DebouncingOnClickListener to drop rapid repeat clicks.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScanActivityBindClickAction extends DebouncingOnClickListener {
    final ScanActivity_ViewBinding binding;
    final ScanActivity activity;

    ScanActivityBindClickAction(ScanActivity_ViewBinding binding, ScanActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
