/*
 * Click handler that reports a fixed page position to the PhotoPagerAdapter's page listener, if
 * one is set.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;

class ItemPositionClickListener implements View.OnClickListener {
    final PhotoPagerAdapter holder;
    final int position;

    /**
     * The position is captured when the listener is created and never changes afterwards.
     */
    ItemPositionClickListener(PhotoPagerAdapter photoPagerAdapter, int i) {
        this.holder = photoPagerAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (this.holder.listener != null) {
            this.holder.listener.onPageClick(this.position);
        }
    }
}
