/*
 * Calls the layout's slideListener.onSlideClose when a slide-close animation ends, if a listener
 * is set.
 */
package com.prinotra.alphanote.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SlideCloseEndListener extends AnimatorListenerAdapter {
    final SlideCloseLayout layout;

    SlideCloseEndListener(SlideCloseLayout slideCloseLayout) {
        this.layout = slideCloseLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (layout.slideListener != null) {
            layout.slideListener.onSlideClose();
        }
    }
}
