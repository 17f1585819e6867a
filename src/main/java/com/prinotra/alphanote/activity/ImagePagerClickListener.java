/*
 * Click handler bound to one tab position; it moves the main activity's view pager straight to
 * that page.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class ImagePagerClickListener implements View.OnClickListener {

    final MainActivityTabAdapter owner;
    final int position;

    ImagePagerClickListener(MainActivityTabAdapter mainActivityTabAdapter, int i) {
        owner = mainActivityTabAdapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        // Passing false switches pages without the smooth-scroll animation.
        owner.activity.mViewPager.setCurrentItem(position, false);
    }
}
