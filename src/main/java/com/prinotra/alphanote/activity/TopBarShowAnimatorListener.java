/*
 * Animator listener for the preview top bar. When the slide-in animation starts, it makes the bar
 * visible, so the bar is already shown while it moves to its resting position; a null bar is
 * skipped.
 */
package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

class TopBarShowAnimatorListener extends AnimatorListenerAdapter {
    final PhotoPreviewBarsAnimator owner;

    TopBarShowAnimatorListener(PhotoPreviewBarsAnimator animator) {
        owner = animator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        RelativeLayout topBar = owner.owner.rlTopBar;
        if (topBar != null) {
            topBar.setVisibility(View.VISIBLE);
        }
    }
}
