/*
 * Click listener that scrolls the list to the top on a second click. A click that comes more than
 * Constants.maxCommentLength milliseconds after the last recorded time only records the current
 * time. A click within that window scrolls the list to the top and resets the time to 0.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import com.prinotra.alphanote.base.Constants;

class ScrollToTopListener implements View.OnClickListener {
    final ScanFragment fragment;

    ScrollToTopListener(ScanFragment scanFragment) {
        this.fragment = scanFragment;
    }

    @Override
    public void onClick(View view) {
        if (System.currentTimeMillis() - this.fragment.lastLoadTime > Constants.maxCommentLength) {
            this.fragment.lastLoadTime = System.currentTimeMillis();
        } else {
            if (this.fragment.localRecyclerView == null) {
                return;
            }
            // For lists longer than 60 items, it first jumps to position 59, so the smooth scroll
            // animates at most 59 items.
            if (this.fragment.adapter.getItemCount() > 60) {
                this.fragment.localRecyclerView.scrollToPosition(59);
                this.fragment.localRecyclerView.smoothScrollToPosition(0);
            } else {
                this.fragment.localRecyclerView.smoothScrollToPosition(0);
            }
            // Resetting to 0 makes the next click start a new pair.
            this.fragment.lastLoadTime = 0L;
        }
    }
}
