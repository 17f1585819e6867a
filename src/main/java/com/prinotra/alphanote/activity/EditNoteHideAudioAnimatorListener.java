/*
 * After the hide animation ends, sets the audio player panel to GONE so it leaves the layout. If
 * the panel view is already null, it skips this.
 */
package com.prinotra.alphanote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class EditNoteHideAudioAnimatorListener extends AnimatorListenerAdapter {

	final EditNoteActivity activity;

	EditNoteHideAudioAnimatorListener(EditNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		if (activity.audioMediaViewRl != null) {
			activity.audioMediaViewRl.setVisibility(View.GONE);
		}
	}
}
