/*
 * Listener for the top bar's slide-in animation, reaching the preview activity through the
 * BarsSlideInTask that starts it.
 */
package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Makes the top bar visible as the animation starts so it can be seen while sliding in.
 */
class VideoTopBarShowAnimatorListener extends AnimatorListenerAdapter {
	final BarsSlideInTask holder;

	VideoTopBarShowAnimatorListener(BarsSlideInTask holder) {
		this.holder = holder;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);
		// The bar is made visible at start, not at end; otherwise a bar that is GONE or INVISIBLE
		// would slide while hidden.
		holder.activity.rlTopBar.setVisibility(View.VISIBLE);
	}
}
