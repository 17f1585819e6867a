/*
 * Debounced listener that the view binding attaches to the capture button. Once
 * DebouncingOnClickListener lets a click through, the view goes to onViewClicked, the same entry
 * point the switch mode listener uses.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife debounced click that sends the view to the activity's onViewClicked.
 */
class ScanFolderRescanCaptureClickAction extends DebouncingOnClickListener {
    /**
     * The binding is held but not used here.
     */
    final ScanFolderRescanActivity_ViewBinding binding;
    final ScanFolderRescanActivity activity;

    ScanFolderRescanCaptureClickAction(ScanFolderRescanActivity_ViewBinding scanFolderRescanActivity_viewBinding, ScanFolderRescanActivity scanFolderRescanActivity) {
        binding = scanFolderRescanActivity_viewBinding;
        activity = scanFolderRescanActivity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view itself is passed on, so one handler in the activity can serve several
        // buttons.
        activity.onViewClicked(view);
    }
}
