/*
 * Adds a 6 dp gap to the right of every item in a RecyclerView of the search content fragment.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prinotra.alphanote.util.DensityUtil;

class SearchSpacingDecoration extends RecyclerView.ItemDecoration {
    final SearchContentFragment fragment;

    SearchSpacingDecoration(SearchContentFragment searchContentFragment) {
        fragment = searchContentFragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The super call first resets outRect to zero. The dp value is then converted with the
        // fragment's current context on each layout pass.
        outRect.right = DensityUtil.dp2px(fragment.getContext(), 6f);
    }
}
