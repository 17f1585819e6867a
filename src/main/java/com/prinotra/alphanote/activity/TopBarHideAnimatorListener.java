/*
 * Animator listener for the top bar's slide-out in EditArticlePhotoPreviewActivity; it reads and
 * changes the activity's fields directly.
 */
package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Once the top bar has slid out, hides it and then the status bar.
 */
class TopBarHideAnimatorListener extends AnimatorListenerAdapter {
    final EditArticlePhotoPreviewActivity activity;

    TopBarHideAnimatorListener(EditArticlePhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // If the bar reference is already null when the animation ends, neither the visibility nor
        // the full-screen state is touched.
        if (activity.rlTopBar != null) {
            activity.rlTopBar.setVisibility(View.GONE);
            // Called only after the bar is GONE, and never when the bar is null.
            activity.setFullscreen(false);
        }
    }
}
