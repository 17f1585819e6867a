/*
 * Sets the top bar VISIBLE at the start of its slide-in animation, so the bar is shown while it
 * moves rather than after it arrives.
 */
package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Makes the photo browser's top bar visible as it starts sliding back in.
 */
class PhotoBrowserTopBarShowAnimatorListener extends AnimatorListenerAdapter {
    final PhotoBrowserShowBarsRunnable owner;

    PhotoBrowserTopBarShowAnimatorListener(PhotoBrowserShowBarsRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The bar field is null after unbind, and the animation may still be running then.
        if (owner.browserActivity.rlTopBar != null) {
            owner.browserActivity.rlTopBar.setVisibility(View.VISIBLE);
        }
    }
}
