/*
 * Scrolls the moments list to the top on a quick double click. The first click records the time,
 * and a second click within Constants.maxCommentLength milliseconds scrolls up.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.base.Constants;

/**
 * <p>保密动态页面，快速连续点击时滚动到顶部</p>
 */
class SecretMomentsTopClickListener implements View.OnClickListener {

    final SecretMomentsActivity activity;

    SecretMomentsTopClickListener(SecretMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (System.currentTimeMillis() - activity.lastTime > Constants.maxCommentLength) {
            activity.lastTime = System.currentTimeMillis();
        } else {
            // With more than 20 items it first jumps to position 19, so the smooth scroll covers
            // at most 19 rows rather than the whole list.
            if (activity.itemAdapter.getItemCount() > 20) {
                activity.recyclerView.scrollToPosition(19);
                activity.recyclerView.smoothScrollToPosition(0);
            } else {
                activity.recyclerView.smoothScrollToPosition(0);
            }
            // Reset to 0 so a third quick click starts a new pair instead of scrolling again.
            activity.lastTime = 0;
        }
    }

}
