/*
 * MediaPlayer completion callback for EditVoiceActivity: when playback ends it stops the
 * activity's timer and puts the play icon back on mAudioRecordIv.
 */
package com.prinotra.alphanote.activity;

import android.media.MediaPlayer;

import com.prinotra.alphanote.R;

/**
 * Resets the play button when playback ends.
 */
class EditVoicePlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * Activity whose timer and image view are changed, held for as long as this listener stays
     * registered.
     */
    final EditVoiceActivity activity;

    EditVoicePlaybackCompletionListener(EditVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Playback state is stopped before the icon returns to "play".
        activity.stopTimer();
        activity.mAudioRecordIv.setImageResource(R.mipmap.audio_play);
    }
}
