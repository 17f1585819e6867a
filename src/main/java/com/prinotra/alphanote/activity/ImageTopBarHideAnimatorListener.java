/*
 * Once the top bar's hide animation ends, sets the bar to GONE and posts a follow-up runnable 5 ms
 * later on the bar's own queue. A null bar skips both steps.
 */
package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ImageTopBarHideAnimatorListener extends AnimatorListenerAdapter {

	final ImageActivity activity;

	ImageTopBarHideAnimatorListener(ImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		if (activity.imageTopBar == null) return;
		activity.imageTopBar.setVisibility(View.GONE);
		activity.imageTopBar.postDelayed(new ImageHideBarsRunnable(this), 5L);
	}
}
