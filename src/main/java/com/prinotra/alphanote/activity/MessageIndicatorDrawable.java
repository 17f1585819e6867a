/*
 * A ColorDrawable that reports an intrinsic width of 15dp converted to pixels for the activity's
 * screen. For example, at a density of 2.0 that width is 30 pixels.
 */
package com.prinotra.alphanote.activity;

import android.graphics.drawable.ColorDrawable;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

class MessageIndicatorDrawable extends ColorDrawable {
    final MessageActivity activity;

    MessageIndicatorDrawable(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getIntrinsicWidth() {
        return UIUtil.dip2px(activity, 15.0);
    }
}
