/*
 * Touch listener that reports every touch as handled by returning true, so the view it is attached
 * to consumes all touches and never passes them on.
 */
package com.prinotra.alphanote.activity;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final ImageActivity activity;

    ConsumeTouchListener(ImageActivity imageActivity) {
        this.activity = imageActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
