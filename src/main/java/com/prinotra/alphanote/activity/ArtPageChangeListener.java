/*
 * Keeps a RecyclerView list of parents in step with a ViewPager: when a page is selected, the
 * matching entry in the activity's parents list becomes the only one flagged as selected, and the
 * list scrolls to show it.
 */
package com.prinotra.alphanote.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.prinotra.alphanote.adapter.ParentAdapter;
import com.prinotra.alphanote.entity.Parent;

class ArtPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewArtWebViewActivity activity;
    final ParentAdapter adapter;
    final RecyclerView recyclerView;

    ArtPageChangeListener(NewArtWebViewActivity activity, ParentAdapter adapter, RecyclerView recyclerView) {
        this.activity = activity;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The old entry is found through the adapter's selected position and cleared before the
        // new one is set, so if both indexes match the set on the next line wins and the flag
        // stays 1.
        activity.parents.get(adapter.getSelectedPosition()).setIsSelect(0);
        activity.parents.get(position).setIsSelect(1);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
