/*
 * Runnable that scrolls the label strip to its right end and then refocuses the label input box.
 */
package com.prinotra.alphanote.widget;

import android.view.View;

/**
 * Scrolls to the input box after a new chip is laid out and focuses it again.
 */
class DelayedFocusRunnable implements Runnable {
    final NoteLabelScrollView view;

    DelayedFocusRunnable(NoteLabelScrollView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.fullScroll(View.FOCUS_RIGHT);
        // fullScroll moves focus to the view at the edge, so focus has to be requested again
        // afterwards.
        view.inputLabelEt.requestFocus();
    }
}
