/*
 * Turns two clicks within a time window into a scroll to the top of the comment list.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import com.prinotra.alphanote.base.Constants;

class CommentListClickListener implements View.OnClickListener {
    final CommentFragment fragment;

    CommentListClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The first click, or any click after Constants.maxCommentLength milliseconds have passed,
        // only records the time; a second click inside that window scrolls up.
        if ((System.currentTimeMillis() - fragment.lastId) > Constants.maxCommentLength) {
            fragment.lastId = System.currentTimeMillis();
        } else {
            // Long lists jump to index 19 first, so the smooth scroll only animates across the top
            // 20 items.
            if (fragment.adapter.getItemCount() > 20) {
                fragment.commentRecyclerView.scrollToPosition(19);
                fragment.commentRecyclerView.smoothScrollToPosition(0);
            } else
                fragment.commentRecyclerView.smoothScrollToPosition(0);
            // Resetting to 0 makes a third quick click start a new pair instead of scrolling
            // again.
            fragment.lastId = 0;
        }
    }
}
