/*
 * Routes touches on a graffiti page to its gesture detector. UP and CANCEL set the view's
 * touchEnded flag first. Events whose pointer count the view does not accept are then left
 * unconsumed and never reach the detector.
 */
package com.prinotra.alphanote.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.prinotra.alphanote.widget.pickup.GraffitiGestureDetector;
import com.prinotra.alphanote.widget.pickup.GraffitiView;

/**
 * 图片上的事件的监听
 */
class GraffitiTouchListener implements View.OnTouchListener {

    final GraffitiPagerAdapter owner;
    final GraffitiView view;
    final GraffitiGestureDetector gestureDetector;

    GraffitiTouchListener(GraffitiPagerAdapter owner, GraffitiView view, GraffitiGestureDetector gestureDetector) {
        this.owner = owner;
        this.view = view;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // The flag is set before the pointer check, so the end of a touch is recorded even when
        // the event is then rejected.
        if (action == MotionEvent.ACTION_UP) {
            view.touchEnded = true;
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            view.touchEnded = true;
        }
        int count = event.getPointerCount();
        if (!view.acceptsPointerCount(count))
            return false;
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
