/*
 * Turns a tap on the detail screen's photo grid into a PhotoBrowserActivity launch with the whole
 * gridImageUrls list, opened at the URL under the tapped position.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Opens the photo browser on all the moment's images, starting at the one tapped.
 */
class SecretMomentGridPhotoClickListener extends OnItemClickListener {

    /**
     * gridImageUrls is read from this activity at click time, so the list must match the grid's
     * items then.
     */
    final SecretMomentDetailActivity activity;

    SecretMomentGridPhotoClickListener(SecretMomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position has to index imageUrls; the clicked URL picks the start page.
        PhotoBrowserActivity.launch(view.getContext(), activity.gridImageUrls, activity.gridImageUrls.get(position));
    }
}
