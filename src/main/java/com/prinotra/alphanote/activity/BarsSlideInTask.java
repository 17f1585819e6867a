/*
 * Slides the video preview's top and bottom bars back to where they rest, animating each from its
 * current vertical offset to zero over 300 ms.
 */
package com.prinotra.alphanote.activity;

import android.animation.ObjectAnimator;

class BarsSlideInTask implements Runnable {
    final VideoSelectorPreviewActivity activity;

    BarsSlideInTask(VideoSelectorPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ObjectAnimator topBarAnim = ObjectAnimator.ofFloat(activity.rlTopBar, "translationY", activity.rlTopBar.getTranslationY(), 0).setDuration(300);
        // Only the top bar's animation gets a listener; both animations run for the same 300 ms.
        topBarAnim.addListener(new VideoTopBarShowAnimatorListener(this));
        topBarAnim.start();

        ObjectAnimator bottomBarAnim = ObjectAnimator.ofFloat(activity.rlBottomBar, "translationY", activity.rlBottomBar.getTranslationY(), 0).setDuration(300);
        bottomBarAnim.start();
    }
}
