/*
 * Slides the image screen's top and bottom bars back to translationY 0 over 180 ms and turns the
 * background white. It does nothing unless all three views still exist.
 */
package com.prinotra.alphanote.activity;

import android.animation.ObjectAnimator;

class ImageBarsShowRunnable implements Runnable {

    final ImageActivity activity;

    ImageBarsShowRunnable(ImageActivity imageActivity) {
        activity = imageActivity;
    }

    @Override
    public void run() {
        if (activity.imageTopBar != null && activity.imageBottomBar != null && activity.baseLayout != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(activity.imageTopBar, "translationY", activity.imageTopBar.getTranslationY(), 0);
            animator.setDuration(180);
            // Only the top bar's animation carries a listener; the bottom one runs alongside it
            // with the same duration.
            animator.addListener(new ImageTopBarAnimatorListener(this));
            animator.start();

            animator = ObjectAnimator.ofFloat(activity.imageBottomBar, "translationY", activity.imageBottomBar.getTranslationY(), 0);
            animator.setDuration(180);
            animator.start();
            // Runs right after the animations start, not when they end.
            activity.setBackgroundWhite();
        }
    }
}
