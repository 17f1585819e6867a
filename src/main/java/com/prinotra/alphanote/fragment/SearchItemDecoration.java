/*
 * Spaces the items of SearchTitleFragment's result list with 6dp on the right and top of each,
 * converted to pixels for the fragment's context.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prinotra.alphanote.util.DensityUtil;

class SearchItemDecoration extends RecyclerView.ItemDecoration {
    final SearchTitleFragment fragment;

    SearchItemDecoration(SearchTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerview, RecyclerView.State state) {
        // The base call zeroes the rect, so left and bottom stay 0.
        super.getItemOffsets(rect, view, recyclerview, state);
        rect.right = DensityUtil.dp2px(fragment.getContext(), 6F);
        rect.top = DensityUtil.dp2px(fragment.getContext(), 6F);
    }
}
