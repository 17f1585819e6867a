package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.prinotra.alphanote.util.LogUtil2;

/**
 * Leaves the preview once the exit animation ends.
 */
class ImagePreviewSlideCloseAnimatorListener extends AnimatorListenerAdapter {
    final ImagePreviewActivity activity;

    ImagePreviewSlideCloseAnimatorListener(ImagePreviewActivity imagePreviewActivity) {
        this.activity = imagePreviewActivity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        LogUtil2.log("onAnimationEnd", "onAnimationEnd");
        this.activity.exitPreview();
    }
}
