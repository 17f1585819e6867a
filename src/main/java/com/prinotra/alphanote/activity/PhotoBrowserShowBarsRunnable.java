/*
 * Tweens each bar's translationY from its current value, so a half-hidden bar finishes the trip
 * rather than jumping. Each bar is null-checked, so running this after unbind does nothing.
 */
package com.prinotra.alphanote.activity;

import android.animation.ObjectAnimator;

/**
 * Slides both bars back to offset 0 over 300 ms from their current positions.
 */
class PhotoBrowserShowBarsRunnable implements Runnable {

    final PhotoBrowserActivity browserActivity;

    PhotoBrowserShowBarsRunnable(PhotoBrowserActivity browserActivity){
        this.browserActivity = browserActivity;
    }

    @Override
    public void run() {
        if(browserActivity.rlTopBar != null){
            // Starting from getTranslationY keeps the motion continuous; for example, a bar at
            // -120 slides from -120 to 0 over the full 300 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(browserActivity.rlTopBar, "translationY", browserActivity.rlTopBar.getTranslationY(), 0).setDuration(300);
            // Only the top bar's animation has an end listener.
            animator.addListener(new PhotoBrowserTopBarShowAnimatorListener(this));
            animator.start();
        }
        if(browserActivity.rlBottomBar != null){
            ObjectAnimator ab = ObjectAnimator.ofFloat(browserActivity.rlBottomBar, "translationY", browserActivity.rlBottomBar.getTranslationY(), 0).setDuration(300);
            ab.start();
        }
    }
}
