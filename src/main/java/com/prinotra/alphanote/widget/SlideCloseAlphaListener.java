/*
 * On each animation frame, fades the SlideCloseLayout's background view according to the layout's
 * vertical offset.
 */
package com.prinotra.alphanote.widget;

import android.animation.ValueAnimator;

class SlideCloseAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final SlideCloseLayout layout;

    SlideCloseAlphaListener(SlideCloseLayout slideCloseLayout) {
        this.layout = slideCloseLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (layout.backgroundView != null) {
            // Example: a translation of 500 on a 1000-high layout gives 127500 / 1000 = 127, so
            // 128 is passed on.
            int alpha = (int) (Math.abs(layout.getTranslationY() * 1.0f) * 255.0f) / layout.getHeight();
            layout.backgroundView.setAlpha(255 - alpha);
        }
    }
}
