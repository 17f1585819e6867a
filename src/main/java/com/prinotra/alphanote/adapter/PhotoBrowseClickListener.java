/*
 * Opens the photo browser for a moment's image list, starting at the first image.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;

import com.prinotra.alphanote.activity.PhotoBrowserActivity;

import java.util.ArrayList;

class PhotoBrowseClickListener implements View.OnClickListener {
    final SecretMomentItemAdapter adapter;
    final ArrayList imageUrls;

    PhotoBrowseClickListener(SecretMomentItemAdapter adapter, ArrayList imageUrls) {
        this.adapter = adapter;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onClick(View view) {
        // The list must be non-empty and hold Strings; the first element is cast and used as the
        // start image.
        PhotoBrowserActivity.launch(view.getContext(), imageUrls, (String) imageUrls.get(0));
    }
}
