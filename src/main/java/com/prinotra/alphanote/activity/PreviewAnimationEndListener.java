package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Resets the preview's background color field once the animation ends.
 */
class PreviewAnimationEndListener extends AnimatorListenerAdapter {
    final PreviewActivity activity;

    PreviewAnimationEndListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // -1 is the int value of opaque white (0xFFFFFFFF).
        this.activity.decorBgColor = -1;
    }
}
