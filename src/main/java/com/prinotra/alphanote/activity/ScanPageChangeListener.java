/*
 * Keeps ScanActivity's page indicator in step with its ViewPager by forwarding every scroll
 * callback, and switches the scan list layout when a page is selected.
 */
package com.prinotra.alphanote.activity;

import android.support.v4.view.ViewPager;

import com.prinotra.alphanote.base.Constants;

class ScanPageChangeListener implements ViewPager.OnPageChangeListener {
    final ScanActivity activity;

    ScanPageChangeListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        activity.magicIndicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        activity.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        activity.magicIndicator.onPageSelected(position);
        // Page 0 picks the default list mode and any other page the grid mode; the scan list is
        // then refreshed with true.
        if (position == 0) {
            activity.scanType = Constants.listModeDefault;
        } else {
            activity.scanType = Constants.listModeGrid;
        }
        activity.refreshScanList(true);
    }
}
