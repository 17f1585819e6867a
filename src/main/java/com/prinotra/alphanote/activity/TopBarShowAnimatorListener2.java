package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.RelativeLayout;

/**
 * Makes the top bar visible at the start of its show animation so it is visible while it animates
 * in.
 */
class TopBarShowAnimatorListener2 extends AnimatorListenerAdapter {
    final ShowBarsRunnable owner;

    TopBarShowAnimatorListener2(ShowBarsRunnable showBarsRunnable) {
        this.owner = showBarsRunnable;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        RelativeLayout relativeLayout = this.owner.activity.rlTopBar;
        // The bar may be null once the view is unbound, so it is checked first.
        if (relativeLayout != null) {
            relativeLayout.setVisibility(0);
        }
    }
}
