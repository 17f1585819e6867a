/*
 * Adds space to the right of and above each scan list item. 6dp is converted to pixels with the
 * fragment's context on every call, and the left and bottom stay at the zero set by the base
 * implementation.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prinotra.alphanote.util.DensityUtil;

class ScanItemDecoration extends RecyclerView.ItemDecoration {
    final ScanFragment scanFragment;

    ScanItemDecoration(ScanFragment scanFragment) {
        this.scanFragment = scanFragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = DensityUtil.dp2px(scanFragment.getContext(), 6.0F);
        outRect.top = DensityUtil.dp2px(scanFragment.getContext(), 6.0F);
    }
}
