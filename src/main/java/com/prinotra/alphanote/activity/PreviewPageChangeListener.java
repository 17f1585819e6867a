/*
 * ViewPager listener for PreviewActivity. On each page selection it updates the page counter and
 * reports the newly shown Image to activity.onChoose; scroll callbacks are ignored.
 */
package com.prinotra.alphanote.activity;

import android.support.v4.view.ViewPager;

import com.prinotra.alphanote.entity.Image;

// 预览页改变
class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    final PreviewActivity activity;

    PreviewPageChangeListener(PreviewActivity previewActivity) {
        activity = previewActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The counter is 1-based: position 0 of five images shows "1/5".
        activity.indicatorTv.setText(position + 1 + "/" + activity.images.size());

        final Image item = activity.images.get(position);
        activity.onChoose(item);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
