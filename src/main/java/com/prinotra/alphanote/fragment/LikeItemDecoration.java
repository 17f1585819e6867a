/*
 * Gives every row in the like list a fixed 20 pixel gap on all four sides. The values are raw
 * pixels and are not scaled for screen density.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class LikeItemDecoration extends RecyclerView.ItemDecoration {
    final LikeFragment likeFragment;

    LikeItemDecoration(LikeFragment likeFragment) {
        this.likeFragment = likeFragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = 20;
        outRect.right = 20;
        outRect.top = 20;
        outRect.bottom = 20;
    }
}
