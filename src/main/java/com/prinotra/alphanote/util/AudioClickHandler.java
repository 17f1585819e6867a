/*
 * A subclass puts its work in handleClick, which runs only when more than 1000 ms have passed
 * since the last forwarded click.
 */
package com.prinotra.alphanote.util;

import android.view.View;

/**
 * Click listener for the audio views that ignores a tap coming within a second of the last one.
 */
public abstract class AudioClickHandler implements View.OnClickListener {

    /**
     * Starts at 0, so the first click always passes; ignored taps leave it unchanged.
     */
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > 1000) {
            lastClickTime = now;
            handleClick(v);
        }
    }

    public abstract void handleClick(View v);
}
