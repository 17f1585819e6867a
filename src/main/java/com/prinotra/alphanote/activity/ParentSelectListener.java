/*
 * Click listener for the ParentAdapter in NewArtWebViewActivity that switches the ViewPager to the
 * clicked entry.
 */
package com.prinotra.alphanote.activity;

import android.support.v4.view.ViewPager;

import com.prinotra.alphanote.adapter.ParentAdapter;
import com.prinotra.alphanote.entity.Parent;

class ParentSelectListener implements ParentAdapter.ParentClickListener {

    final NewArtWebViewActivity activity;
    final ViewPager viewPager;

    ParentSelectListener(NewArtWebViewActivity activity, ViewPager viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;
    }

    @Override
    public void onItemClick(Parent itemList, int position) {
        // The adapter position is used directly as the page index, so adapter items and pager
        // pages must match in order and count.
        viewPager.setCurrentItem(position);
    }
}
