/*
 * When the fade animation ends, it hides PreviewActivity's top bar and schedules a
 * DelayedHideRunnable 5 ms later on that bar; when topBarRl is null, it does neither.
 */
package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class PreviewFadeOutListener extends AnimatorListenerAdapter {
  final PreviewActivity activity;

  PreviewFadeOutListener(PreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    if (activity.topBarRl != null) {
      activity.topBarRl.setVisibility(View.GONE);
      activity.topBarRl.postDelayed(new DelayedHideRunnable(this), 5);
    }
  }
}
