/*
 * LinearLayoutManager for a nested list that never scrolls vertically.
 */
package com.prinotra.alphanote.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class NonScrollLinearLayoutManager extends LinearLayoutManager {
    final SecretMomentItemAdapter adapter;

    NonScrollLinearLayoutManager(SecretMomentItemAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public boolean canScrollVertically() {
        // With vertical scrolling off, vertical drags are not taken by this list and remain
        // available to a parent.
        return false;
    }
}
