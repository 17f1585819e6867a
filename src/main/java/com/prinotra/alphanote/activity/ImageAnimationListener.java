/*
 * Animator listener that sets ImagePreviewActivity.headerHidden to true when the attached
 * animation starts and back to false when it ends, so the flag is true only while it runs.
 */
package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ImageAnimationListener extends AnimatorListenerAdapter {
    final ImagePreviewActivity activity;

    ImageAnimationListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.headerHidden = false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.headerHidden = true;
    }

}
