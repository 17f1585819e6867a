/*
 * Listener for the preview slide animation. At animation start it makes the activity's top bar
 * visible, or does nothing if the reference is null, so the bar is shown while it animates.
 */
package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowViewAnimatorListener extends AnimatorListenerAdapter {

    final PreviewSlideRunnable owner;

    ShowViewAnimatorListener(PreviewSlideRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (null != owner.activity.topBarRl) owner.activity.topBarRl.setVisibility(View.VISIBLE);
    }

}
