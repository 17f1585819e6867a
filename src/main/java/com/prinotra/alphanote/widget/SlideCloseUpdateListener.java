/*
 * On each animation frame, reports the layout's vertical translation as a fraction of its height
 * and fades the background view to match.
 */
package com.prinotra.alphanote.widget;

import android.animation.ValueAnimator;

class SlideCloseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SlideCloseLayout layout;

    SlideCloseUpdateListener(SlideCloseLayout slideCloseLayout) {
        this.layout = slideCloseLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (layout.slideListener != null) {
            // Progress keeps its sign: -250 on a 1000-high layout reports -0.25, while the alpha
            // below uses the absolute value.
            float progress = 1.0f * (layout.getTranslationY() / layout.getHeight());
            layout.slideListener.onSlideProgress(progress);
        }
        if (layout.backgroundView != null) {
            int alpha = (int) (Math.abs(layout.getTranslationY() * 1.0f) * 255.0f) / layout.getHeight();
            layout.backgroundView.setAlpha(255 - alpha);
        }
    }
}
