/*
 * Adds a fixed horizontal gap on both sides of each item in the folder-add screen's RecyclerView.
 * The top and bottom offsets are left as the base class sets them.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ScanFolderItemDecoration extends RecyclerView.ItemDecoration {
    final ScanFolderAddActivity activity;

    ScanFolderItemDecoration(ScanFolderAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The 20 is in raw pixels, not dp, so two neighbouring items end up 40 px apart on any
        // screen density.
        outRect.left = 20;
        outRect.right = 20;
    }
}
