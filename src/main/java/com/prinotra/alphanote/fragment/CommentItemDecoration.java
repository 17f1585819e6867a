/*
 * Spaces every comment list item by a fixed 20-pixel margin on all four sides.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class CommentItemDecoration extends RecyclerView.ItemDecoration {
    final CommentFragment fragment;

    CommentItemDecoration(CommentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // These are raw pixels, not dp. Neighbouring items end up 40 pixels apart because each one
        // adds its own margin.
        outRect.left = 20;
        outRect.right = 20;
        outRect.top = 20;
        outRect.bottom = 20;
    }

}
