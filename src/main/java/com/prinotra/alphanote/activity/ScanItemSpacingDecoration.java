/*
 * Item decoration that gives every scan list item a 20-pixel inset on its left and right.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ScanItemSpacingDecoration extends RecyclerView.ItemDecoration {
    final ScanActivity activity;

    ScanItemSpacingDecoration(ScanActivity scanActivity) {
        this.activity = scanActivity;
    }

    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // These are raw pixels, not dp, and the top and bottom keep whatever the base class set.
        rect.left = 20;
        rect.right = 20;
    }
}
