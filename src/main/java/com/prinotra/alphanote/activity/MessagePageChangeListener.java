/*
 * Keeps the message screen's tab indicator in step with its ViewPager: each selected page index
 * goes to the FragmentContainerHelper, and scroll events keep the adapter's empty defaults.
 */
package com.prinotra.alphanote.activity;

import android.support.v4.view.ViewPager;

class MessagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MessageActivity activity;
    final net.lucode.hackware.magicindicator.FragmentContainerHelper indicator;

    MessagePageChangeListener(MessageActivity messageActivity, net.lucode.hackware.magicindicator.FragmentContainerHelper indicator) {
        this.activity = messageActivity;
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int i) {
        this.indicator.handlePageSelected(i);
    }
}
