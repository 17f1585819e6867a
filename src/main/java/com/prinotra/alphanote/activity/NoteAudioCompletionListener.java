/*
 * Resets the playback UI when the audio finishes: the button shows the play icon again, playState
 * returns to 0, and the progress subscription, if any, is disposed.
 */
package com.prinotra.alphanote.activity;

import android.media.MediaPlayer;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.TimeUtil;

class NoteAudioCompletionListener implements MediaPlayer.OnCompletionListener {
    final NoteAudioTranslateActivity activity;

    NoteAudioCompletionListener(NoteAudioTranslateActivity noteAudioTranslateActivity) {
        this.activity = noteAudioTranslateActivity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.mPlayAudioIv.setImageResource(R.mipmap.audio_play);
        this.activity.playState = 0;
        if (this.activity.playbackSubscription != null) {
            this.activity.playbackSubscription.dispose();
        }
        // The seek bar is pinned to its maximum rather than left at the last tick, and the
        // start-time label shows scrollOffset formatted as minutes and seconds.
        this.activity.mNoteAudioplayerSeekbar.setProgress(this.activity.mNoteAudioplayerSeekbar.getMax());
        this.activity.beginTimeTv.setText(TimeUtil.formatAsMinutesSeconds(this.activity.scrollOffset));
    }
}
