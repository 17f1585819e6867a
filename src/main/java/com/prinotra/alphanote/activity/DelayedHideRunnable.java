/*
 * When run, this turns off the showing state of the activity reached through the
 * PreviewFadeOutListener passed in.
 */
package com.prinotra.alphanote.activity;

class DelayedHideRunnable implements Runnable {
    final PreviewFadeOutListener scanHolder;

    DelayedHideRunnable(PreviewFadeOutListener scanHolder) {
        this.scanHolder = scanHolder;
    }

    @Override
    public void run() {
        scanHolder.activity.setShowing(false);
    }
}
