/*
 * Opens the single-video preview for the Content at a fixed pager position.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;

import com.prinotra.alphanote.activity.SingleVideoPreviewActivity;

class VideoPreviewClickListener implements View.OnClickListener {
    final ContentPagerAdapter pagerAdapter;
    final int position;

    VideoPreviewClickListener(ContentPagerAdapter pagerAdapter, int position) {
        this.pagerAdapter = pagerAdapter;
        // Captured when the page is built; the content list is read at click time.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Passes the item's content string and its video URL, in that order, for the item at this
        // position.
        SingleVideoPreviewActivity.launch(pagerAdapter.activity,
                pagerAdapter.contents.get(position).getContent(), pagerAdapter.contents.get(position).getVideoUrl());

    }
}
