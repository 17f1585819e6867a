/*
 * Receives the preview MediaPlayer's completion event and takes no action on it, so the activity
 * keeps the state playback left.
 */
package com.prinotra.alphanote.activity;

import android.media.MediaPlayer;

class SingleVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final SingleVideoPreviewActivity activity;

    SingleVideoCompletionListener(SingleVideoPreviewActivity singleVideoPreviewActivity) {
        this.activity = singleVideoPreviewActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
    }
}
