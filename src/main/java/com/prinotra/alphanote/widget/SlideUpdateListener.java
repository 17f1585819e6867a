/*
 * Forwards each animator frame to the layout's slide listener as progress, computed as
 * translationY divided by height. For example, 300 of 1200 px gives 0.25.
 */
package com.prinotra.alphanote.widget;

import android.animation.ValueAnimator;

class SlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SlideCloseLayout layout;

    SlideUpdateListener(SlideCloseLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (layout.slideListener != null) {
            layout.slideListener.onSlideProgress(layout.getTranslationY() * 1f / layout.getHeight());
        }
    }
}
