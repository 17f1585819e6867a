/*
 * Writes ImagePreviewActivity.headerShown from a header animation, each time after the super call.
 * A cancelled animation still receives onAnimationEnd, so the flag is cleared then too.
 */
package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Header flag follows the animation: it is true from the start and false once the animation ends.
 */
class ImagePreviewHeaderShowAnimListener extends AnimatorListenerAdapter {
    final ImagePreviewActivity activity;

    ImagePreviewHeaderShowAnimListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.headerShown = false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.headerShown = true;
    }

}
