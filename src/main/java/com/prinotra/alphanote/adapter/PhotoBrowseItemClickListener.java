/*
 * Opens the photo browser at the image whose grid cell was clicked.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinotra.alphanote.activity.PhotoBrowserActivity;

import java.util.ArrayList;

class PhotoBrowseItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final SecretMomentItemAdapter adapter;
    final ArrayList imageUrls;

    PhotoBrowseItemClickListener(SecretMomentItemAdapter adapter, ArrayList imageUrls) {
        this.adapter = adapter;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The grid position indexes imageUrls directly, so the grid's items must line up
        // one-to-one with this list.
        PhotoBrowserActivity.launch(view.getContext(), imageUrls, (String) imageUrls.get(position));
    }
}
