/*
 * Animator listener for ShowBarsRunnable that makes the activity's top bar visible as soon as the
 * show animation starts. The bar is therefore seen for the whole animation, and nothing changes
 * when rlTopBar is null.
 */
package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class TopBarAnimatorListener extends AnimatorListenerAdapter {

    final ShowBarsRunnable owner;

    TopBarAnimatorListener(ShowBarsRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (owner.activity.rlTopBar != null) {
            owner.activity.rlTopBar.setVisibility(View.VISIBLE);
        }
    }

}
