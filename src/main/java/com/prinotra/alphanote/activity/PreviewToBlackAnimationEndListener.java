/*
 * Records that the preview window's fade to black has finished. After that,
 * PreviewActivity.animateDecorToBlack skips further requests and animateDecorToWhite no longer
 * returns early.
 */
package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;

/**
 * Sets the decor background colour to black once the preview animation has ended.
 */
class PreviewToBlackAnimationEndListener extends AnimatorListenerAdapter {

    final PreviewActivity activity;

    PreviewToBlackAnimationEndListener(PreviewActivity previewActivity) {
        activity = previewActivity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.decorBgColor = Color.BLACK;
    }
}
