package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;

/**
 * Sets the decor background colour to black once the preview animation has ended.
 */
class PreviewAnimationEndListener2 extends AnimatorListenerAdapter {

    final PreviewActivity activity;

    PreviewAnimationEndListener2(PreviewActivity previewActivity) {
        activity = previewActivity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.decorBgColor = Color.BLACK;
    }
}
