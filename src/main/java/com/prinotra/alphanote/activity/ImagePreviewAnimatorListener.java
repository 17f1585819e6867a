/*
 * Animator listener for the image preview that sets the activity's decorBackgroundColor to white
 * as soon as the animation starts.
 */
package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;

class ImagePreviewAnimatorListener extends AnimatorListenerAdapter {
    final ImagePreviewActivity activity;

    ImagePreviewAnimatorListener(ImagePreviewActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.decorBackgroundColor = Color.WHITE;
    }
}
