/*
 * Runnable that sets MainActivity's mWebClipperMessage to GONE, which takes it out of the layout
 * rather than only making it invisible.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * Hides the web clipper bar once the completion message has been shown.
 */
class HideWebClipperMessageRunnable implements Runnable {
    final MainActivity activity;

    HideWebClipperMessageRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mWebClipperMessage.setVisibility(View.GONE);
    }
}
