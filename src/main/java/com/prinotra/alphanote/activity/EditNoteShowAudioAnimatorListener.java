/*
 * Makes the audio player panel visible as soon as its show animation starts, so the animation is
 * seen from its first frame. A null panel is skipped.
 */
package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class EditNoteShowAudioAnimatorListener extends AnimatorListenerAdapter {

	final EditNoteActivity activity;

	EditNoteShowAudioAnimatorListener(EditNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);
		if (activity.audioMediaViewRl != null) {
			activity.audioMediaViewRl.setVisibility(View.VISIBLE);
		}
	}
}
