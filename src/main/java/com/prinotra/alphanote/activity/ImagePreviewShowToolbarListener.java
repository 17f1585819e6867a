/*
 * Runs when an animation on the image preview screen ends, bringing back the white background and
 * fading both toolbars to full opacity.
 */
package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.animation.AccelerateDecelerateInterpolator;

class ImagePreviewShowToolbarListener extends AnimatorListenerAdapter {
	final ImagePreviewActivity activity;

	ImagePreviewShowToolbarListener(ImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		// ObjectAnimator.ofArgb exists only from Lollipop (API 21). Older versions set opaque
		// white at once instead of animating it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Animates the decor view background from 0 (fully transparent) to 0xFFFFFFFF (opaque
			// white) over 180 ms, interpolating each ARGB channel.
			ObjectAnimator backgroundColor = ObjectAnimator.ofArgb(activity.getWindow().getDecorView(), "backgroundColor", 0, 0xFFFFFFFF);
			backgroundColor.setDuration(180);
			backgroundColor.start();
		} else {
			activity.getWindow().getDecorView().setBackgroundColor(0xFFFFFFFF);
		}
		// Both toolbars fade to alpha 1 over 200 ms, slightly longer than the 180 ms background
		// change.
		activity.frameLayoutToolBar.animate()
				.alpha(1).setInterpolator(new AccelerateDecelerateInterpolator())
				.setDuration(200).start();
		activity.filerToolbarLinearLayout.animate()
				.alpha(1).setInterpolator(new AccelerateDecelerateInterpolator())
				.setDuration(200)
				.start();
	}
}
