/*
 * Holds the owning ImagePreviewActivity and turns the end of an animation into a call to its
 * exitPreview, after logging the event.
 */
package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.prinotra.alphanote.util.AppLogUtil;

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
        AppLogUtil.log("onAnimationEnd", "onAnimationEnd");
        // This runs after the last frame, so the preview is left only once the close animation has
        // been drawn. An Animator that is cancelled also reaches onAnimationEnd.
        this.activity.exitPreview();
    }
}
