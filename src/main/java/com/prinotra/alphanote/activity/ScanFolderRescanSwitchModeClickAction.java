/*
 * Debounced listener that the view binding attaches to the switch mode layout. doClick runs only
 * for clicks that DebouncingOnClickListener lets through. It passes the view to onViewClicked, so
 * one handler serves every rescan button.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * Forwards a bound view click to the rescan activity's shared click handler.
 */
class ScanFolderRescanSwitchModeClickAction extends butterknife.internal.DebouncingOnClickListener {
    final ScanFolderRescanActivity_ViewBinding binding;
    final ScanFolderRescanActivity activity;

    ScanFolderRescanSwitchModeClickAction(ScanFolderRescanActivity_ViewBinding scanFolderRescanActivity_ViewBinding, ScanFolderRescanActivity scanFolderRescanActivity) {
        this.binding = scanFolderRescanActivity_ViewBinding;
        this.activity = scanFolderRescanActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
