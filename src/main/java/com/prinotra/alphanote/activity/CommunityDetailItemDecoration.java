/*
 * Gives every item of the decorated RecyclerView a fixed gap on its left and right, while the top
 * and bottom offsets stay as the base class leaves them.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class CommunityDetailItemDecoration extends RecyclerView.ItemDecoration {

    final CommunityDetailActivity activity;

    CommunityDetailItemDecoration(CommunityDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Rect offsets are in raw pixels, so this 10 is not scaled for screen density.
        outRect.left = 10;
        outRect.right = 10;
    }
}
