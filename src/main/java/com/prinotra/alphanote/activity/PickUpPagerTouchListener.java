/*
 * Consumes every touch on the view it is attached to, so that view's own touch handling never sees
 * the events.
 */
package com.prinotra.alphanote.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the pager from paging on swipes that its page did not take; pages change through the seek
 * bar and the arrows.
 */
class PickUpPagerTouchListener implements View.OnTouchListener {
    final PickUpActivity activity;

    PickUpPagerTouchListener(PickUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true for every event, including ACTION_DOWN.
        return true;
    }
}
