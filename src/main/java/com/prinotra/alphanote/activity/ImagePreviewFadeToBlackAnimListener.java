/*
 * Animator listener that writes Color.BLACK into ImagePreviewActivity.decorBackgroundColor when
 * the animation starts; nothing happens when it ends.
 */
package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;

/**
 * Sets the decor background to black when the fade to black starts.
 */
class ImagePreviewFadeToBlackAnimListener extends AnimatorListenerAdapter {
    final ImagePreviewActivity activity;

    ImagePreviewFadeToBlackAnimListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.decorBackgroundColor = Color.BLACK;
    }
}
