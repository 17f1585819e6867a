/*
 * Item decoration for the question list that leaves a gap below each item, on top of the default
 * offsets.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class SecretMomentItemSpacing extends RecyclerView.ItemDecoration {

    final SecretMomentMyQuestionsActivity activity;

    SecretMomentItemSpacing(SecretMomentMyQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The value is in raw pixels, not dp, so the gap is one pixel on every screen density.
        outRect.bottom = 1;
    }
}
