/*
 * Click handler for one page of PickerPreviewPagerAdapter. It passes the page's position and image
 * to the adapter's listener, and does nothing when no listener is set.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;

import com.prinotra.alphanote.entity.Image;

class ImagePageClickListener implements View.OnClickListener {
    final PickerPreviewPagerAdapter adapter;
    final int position;
    final Image image;

    ImagePageClickListener(PickerPreviewPagerAdapter adapter, int position, Image image) {
        this.adapter = adapter;
        // The position is fixed when the listener is made, so it reports the page as it was when
        // the listener was created.
        this.position = position;
        this.image = image;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onPageClick(this.position, this.image);
        }
    }
}
