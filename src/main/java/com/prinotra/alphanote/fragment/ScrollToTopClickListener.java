/*
 * Click handler on the activity's indicator bar that scrolls the like list to the top when two
 * clicks arrive close together. The first click only records its time.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import com.prinotra.alphanote.base.Constants;

class ScrollToTopClickListener implements View.OnClickListener {
    final LikeFragment likeFragment;

    ScrollToTopClickListener(LikeFragment likeFragment) {
        this.likeFragment = likeFragment;
    }

    // 两次点击间隔足够短时，列表滚动回顶部
    @Override
    public void onClick(View v) {
        // When the gap since the last click exceeds Constants.maxCommentLength, this click starts
        // a new pair; otherwise it completes one.
        if (System.currentTimeMillis() - likeFragment.lastClickTime > Constants.maxCommentLength) {
            likeFragment.lastClickTime = System.currentTimeMillis();
        } else {
            if (likeFragment.likeRecyclerView == null) return;
            // Long lists jump to position 19 first so the smooth scroll covers at most 19 rows;
            // e.g. from row 150 the animation starts at 19.
            if (likeFragment.adapter.getItemCount() > 20) {
                likeFragment.likeRecyclerView.scrollToPosition(19);
                likeFragment.likeRecyclerView.smoothScrollToPosition(0);
            } else {
                likeFragment.likeRecyclerView.smoothScrollToPosition(0);
            }
            // Resetting to 0 makes a third quick click start a new pair instead of scrolling
            // again.
            likeFragment.lastClickTime = 0;
        }
    }
}
