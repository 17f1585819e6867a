/*
 * Posted by PreviewActivity.showBars after a short delay to bring both bars back into view.
 */
package com.prinotra.alphanote.activity;

import android.animation.ObjectAnimator;

/**
 * Slides both bars back to offset 0 over 300 ms from their current positions.
 */
class PreviewSlideRunnable implements Runnable {
    final PreviewActivity activity;

    PreviewSlideRunnable(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Does nothing if either bar reference is null.
        if (activity.topBarRl == null || activity.bottomBarFl == null) {
            return;
        }
        // Starting from the current translation lets a hide slide that is still running reverse
        // without a jump. Only the top bar's animator gets ShowViewAnimatorListener.
        ObjectAnimator animator = ObjectAnimator.ofFloat(activity.topBarRl, "translationY", activity.topBarRl.getTranslationY(), 0).setDuration(300);
        animator.addListener(new ShowViewAnimatorListener(this));
        animator.start();
        ObjectAnimator.ofFloat(activity.bottomBarFl, "translationY", activity.bottomBarFl.getTranslationY(), 0).setDuration(300).start();
    }
}
