/*
 * Grid item decoration for the scan image picker that adds 6 dp of space to the right and top of
 * every item, converted to pixels for the device density.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prinotra.alphanote.util.DensityUtil;

class ScanGridSpacingDecoration extends RecyclerView.ItemDecoration {
    final ScanSelectMoreImageActivity activity;

    ScanGridSpacingDecoration(ScanSelectMoreImageActivity selectMoreImageActivity) {
        activity = selectMoreImageActivity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // At density 2.0, for example, both gaps are 12 px.
        outRect.right = DensityUtil.dpToPx(activity, 6.0F);
        outRect.top = DensityUtil.dpToPx(activity, 6.0F);
    }
}
