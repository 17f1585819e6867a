/*
 * Per-tab click listener made for MessageTitleAdapter. Each instance keeps one tab position, and a
 * click moves owner.activity.viewPager to that index.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * A message tab click that switches the pager to that tab's page.
 */
class ImagePageClickListener implements View.OnClickListener {

    final MessageTitleAdapter owner;
    final int position;

    ImagePageClickListener(MessageTitleAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.activity.viewPager.setCurrentItem(position);
    }
}
