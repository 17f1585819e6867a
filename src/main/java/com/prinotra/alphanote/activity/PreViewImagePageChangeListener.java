/*
 * Keeps PreViewImageActivity's position field and title in step with the pager; the two scroll
 * callbacks are left empty.
 */
package com.prinotra.alphanote.activity;

import android.support.v4.view.ViewPager;

/**
 * Tracks the current page and shows "current/total", e.g. index 2 of 5 images shows "3/5".
 */
class PreViewImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final PreViewImageActivity activity;

    PreViewImagePageChangeListener(PreViewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The total in the title comes from imagePaths, so that list must have one entry per page
        // for the title to be right.
        activity.position = position;
        // The title uses the pager's current item plus one, not the position argument.
        activity.titleView.setText(String.format("%s/%s", activity.mPhotoviewViewPager.getCurrentItem() + 1, activity.imagePaths.size()));
    }
}
