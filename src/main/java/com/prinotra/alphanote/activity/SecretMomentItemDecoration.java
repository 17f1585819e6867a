/*
 * Adds a fixed gap of 20 below every item in the moments list; outRect values are in raw pixels,
 * not dp, so the gap looks smaller on denser screens.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 动态之间的分割线
 */

class SecretMomentItemDecoration extends RecyclerView.ItemDecoration {


    final SecretMomentOwnersQuestionsActivity activity;

    SecretMomentItemDecoration(SecretMomentOwnersQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = 20;
    }
}
