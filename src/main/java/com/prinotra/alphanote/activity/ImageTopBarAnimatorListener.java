/*
 * Start listener for the top bar's show animation, reaching the bar through
 * ImageBarsShowRunnable's activity. The bar is made visible when the slide begins, so it is drawn
 * while moving; the null check skips a bar that no longer exists.
 */
package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Makes the image top bar visible as it starts sliding back in.
 */
class ImageTopBarAnimatorListener extends AnimatorListenerAdapter {
    final ImageBarsShowRunnable owner;

    ImageTopBarAnimatorListener(ImageBarsShowRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (owner.activity.imageTopBar != null) {
            owner.activity.imageTopBar.setVisibility(View.VISIBLE);
        }
    }
}
