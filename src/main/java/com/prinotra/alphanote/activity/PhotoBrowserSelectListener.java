/*
 * Toggles the photo browser's bars on any page tap: barsVisible set hides them, otherwise they are
 * shown. The position is ignored.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.adapter.PhotoPagerAdapter;

class PhotoBrowserSelectListener implements PhotoPagerAdapter.OnPageClickListener {
  final PhotoBrowserActivity activity;

  PhotoBrowserSelectListener(PhotoBrowserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageClick(int position) {
    if (activity.barsVisible) {
      activity.hideBars();
    } else {
      activity.showBars();
    }
  }
}
