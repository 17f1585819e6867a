/*
 * Scroll listener for the image selector list whose two callbacks only pass through to the
 * RecyclerView.OnScrollListener defaults, so attaching it changes no behaviour; the activity
 * reference is kept but not read.
 */
package com.prinotra.alphanote.activity;

import android.support.v7.widget.RecyclerView;

class ImageSelectorScrollListener extends RecyclerView.OnScrollListener {
    final ImageSelectorActivity activity;

    ImageSelectorScrollListener(ImageSelectorActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
