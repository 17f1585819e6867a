/*
 * Touch listener that returns true for every event, including ACTION_DOWN, so the gesture ends at
 * this view and controls behind it get nothing. The activity reference is not used.
 */
package com.prinotra.alphanote.activity;

import android.view.MotionEvent;
import android.view.View;

// 点击后不能操作背景上的控件
class PickUpTouchListener implements View.OnTouchListener {
    final PickUpActivity activity;

    PickUpTouchListener(PickUpActivity pickUpActivity) {
        activity = pickUpActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
