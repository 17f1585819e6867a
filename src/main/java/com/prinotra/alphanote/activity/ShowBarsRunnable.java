/*
 * Slides the top and bottom bars of PreViewImageActivity back to translationY 0 over 300 ms,
 * starting from their current offsets; only the top-bar animation gets a TopBarAnimatorListener.
 */
package com.prinotra.alphanote.activity;

import android.animation.ObjectAnimator;

class ShowBarsRunnable implements Runnable {
    final PreViewImageActivity activity;

    ShowBarsRunnable(PreViewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //出现
        ObjectAnimator anim = ObjectAnimator.ofFloat(activity.rlTopBar, "translationY",
                activity.rlTopBar.getTranslationY(), 0).setDuration(300);
        anim.addListener(new TopBarAnimatorListener(this));
        anim.start();
        ObjectAnimator topBar = ObjectAnimator.ofFloat(activity.rlBottomBar, "translationY",
                activity.rlBottomBar.getTranslationY(), 0).setDuration(300);
        topBar.start();
    }
}
