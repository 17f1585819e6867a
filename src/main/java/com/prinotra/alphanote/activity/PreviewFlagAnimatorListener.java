/*
 * Keeps PreviewActivity.showAnimating true while the bottom bar fade-in runs. onSlideRestore reads
 * this flag so it does not start another fade-in on top of a running one.
 */
package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PreviewFlagAnimatorListener extends AnimatorListenerAdapter {
    final PreviewSlideListener owner;

    PreviewFlagAnimatorListener(PreviewSlideListener listener) {
        owner = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.activity.showAnimating = false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        owner.activity.showAnimating = true;
    }
}
