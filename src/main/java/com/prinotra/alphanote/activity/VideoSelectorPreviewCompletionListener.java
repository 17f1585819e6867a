/*
 * When playback reaches the end, shows the controls, sets playState to 3 and makes the play icon
 * visible again.
 */
package com.prinotra.alphanote.activity;

import android.media.MediaPlayer;
import android.view.View;

class VideoSelectorPreviewCompletionListener implements MediaPlayer.OnCompletionListener {

	final VideoSelectorPreviewActivity activity;

	VideoSelectorPreviewCompletionListener(VideoSelectorPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		activity.showControls();
		activity.playState = 3;
		activity.playIconIv.setVisibility(View.VISIBLE);
	}
}
