/*
 * Item decoration that pads every child in the comment-reply list by fixed amounts on all four
 * sides.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class CommentChildSpacingDecoration extends RecyclerView.ItemDecoration {
    final CommentChildListAdapter adapter;

    CommentChildSpacingDecoration(CommentChildListAdapter commentChildListAdapter) {
        this.adapter = commentChildListAdapter;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // The super call zeroes the rect, and the four assignments then replace every side in raw
        // pixels: 10 above and below, 20 left and right.
        super.getItemOffsets(rect, view, recyclerView, state);
        rect.top = 10;
        rect.bottom = 10;
        rect.left = 20;
        rect.right = 20;
    }
}
