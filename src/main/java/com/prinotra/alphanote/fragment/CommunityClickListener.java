/*
 * Scrolls the community fragment's list back to the top when two taps land within a set interval.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import com.prinotra.alphanote.base.Constants;

class CommunityClickListener implements View.OnClickListener {

    final CommunityFragment fragment;

    CommunityClickListener(CommunityFragment communityFragment) {
        fragment = communityFragment;
    }

    @Override
    public void onClick(View v) {
        // 间隔内连续点击两次时滚动到顶部
        if ((System.currentTimeMillis() - fragment.lastId) > Constants.maxCommentLength) {
            fragment.lastId = System.currentTimeMillis();
            return;
        }
        if (fragment.recyclerView == null) return;
        // Long lists jump to item 19 first, so the smooth scroll to the top only animates over a
        // few items.
        if (fragment.adapter.getItemCount() > 20) {
            fragment.recyclerView.scrollToPosition(19);
            fragment.recyclerView.smoothScrollToPosition(0);
        } else {
            fragment.recyclerView.smoothScrollToPosition(0);
        }
        // Zeroing the stored time makes the next tap count as a first tap again.
        fragment.lastId = 0;
    }
}
