/*
 * Double-tap handler that scrolls the article list back to the top, using the fragment's
 * lastLoadTime as the time of the first tap.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import com.prinotra.alphanote.base.Constants;

/**
 * 双击滚动到顶部
 */
class ArticleScrollToTopListener implements View.OnClickListener {
    final ArticleFragment fragment;

    ArticleScrollToTopListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        // Taps more than Constants.maxCommentLength milliseconds apart count as a new first tap.
        boolean isFirstClick = (currentTime - fragment.lastLoadTime) > Constants.maxCommentLength;
        if (isFirstClick) {
            fragment.lastLoadTime = System.currentTimeMillis();
        } else {
            // With more than 20 items, the list jumps to position 19 first so the smooth scroll
            // covers only a short distance.
            if (fragment.adapter.getItemCount() > 20) {
                fragment.recyclerView.scrollToPosition(19);
                fragment.recyclerView.smoothScrollToPosition(0);
            } else {
                fragment.recyclerView.smoothScrollToPosition(0);
            }
            // Resetting to 0 makes the next tap count as a first tap.
            fragment.lastLoadTime = 0;
        }
    }
}
