/*
 * When the preview animation ends and the top bar still exists, hides the bar and posts a
 * HideImageBarsRunnable on it to run 5 milliseconds later; if the bar is null, nothing happens.
 */
package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class PreviewAnimatorListener extends AnimatorListenerAdapter {
    final PreViewImageActivity activity;

    PreviewAnimatorListener(PreViewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (activity.rlTopBar != null){
            activity.rlTopBar.setVisibility(View.GONE);
            activity.rlTopBar.postDelayed(new HideImageBarsRunnable(this),5);
        }

    }
}
