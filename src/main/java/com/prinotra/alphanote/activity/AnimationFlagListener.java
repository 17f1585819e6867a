package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * hideAnimating stays true for the whole animation, so code that checks it can skip input until the
 * animation ends.
 */
class AnimationFlagListener extends AnimatorListenerAdapter {
    final PreviewSlideListener holder;

    AnimationFlagListener(PreviewSlideListener muteButtonClickHandler) {
        this.holder = muteButtonClickHandler;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        holder.activity.hideAnimating = false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        holder.activity.hideAnimating = true;
    }
}
