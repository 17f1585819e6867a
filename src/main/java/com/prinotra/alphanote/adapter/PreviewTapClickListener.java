/*
 * Forwards a tap on a video preview overlay to the owning adapter's tap listener.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;

class PreviewTapClickListener implements View.OnClickListener {
    final ContentPagerAdapter pagerAdapter;

    PreviewTapClickListener(ContentPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onClick(View v) {
        // The listener is read when the tap happens, not when the page was built.
        pagerAdapter.tapListener.onTap();
    }
}
