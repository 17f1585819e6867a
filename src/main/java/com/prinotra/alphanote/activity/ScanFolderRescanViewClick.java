package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife debounced click forwarded to the activity's onViewClicked.
 */
class ScanFolderRescanViewClick extends DebouncingOnClickListener {
    /**
     * The binding is kept but not used here.
     */
    final ScanFolderRescanActivity_ViewBinding binding;
    final ScanFolderRescanActivity activity;

    ScanFolderRescanViewClick(ScanFolderRescanActivity_ViewBinding scanFolderRescanActivity_viewBinding, ScanFolderRescanActivity scanFolderRescanActivity) {
        binding = scanFolderRescanActivity_viewBinding;
        activity = scanFolderRescanActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
