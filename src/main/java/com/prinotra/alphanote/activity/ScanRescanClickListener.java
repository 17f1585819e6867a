package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.a.b_2;

/**
 * View binding click handler that forwards the view to the rescan activity's onViewClicked.
 */
class ScanRescanClickListener extends b_2 {
    final ScanFolderRescanActivity_ViewBinding binding;
    final ScanFolderRescanActivity activity;

    ScanRescanClickListener(ScanFolderRescanActivity_ViewBinding binding,
                            ScanFolderRescanActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        this.activity.onViewClicked(view);
    }
}
