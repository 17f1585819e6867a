/*
 * Forwards every click to the owning ContentPagerAdapter's tapListener and calls onTap only when
 * one is set; otherwise the click does nothing.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ContentPagerAdapter owner;

    BackClickListener(ContentPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.tapListener != null) {
            owner.tapListener.onTap();
        }
    }
}
