/*
 * Runs when the activity's media player has finished preparing its audio. It stops the loading
 * animation, shows the seek bar and sizes it to the track length, then enables the play button.
 * The duration is kept in the activity's scrollOffset field and reused for the seek bar maximum
 * and the end-time label.
 */
package com.prinotra.alphanote.activity;

import android.media.MediaPlayer;
import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.TimeUtil;

class AudioPreparedListener implements MediaPlayer.OnPreparedListener {

    final NoteAudioTranslateActivity audioActivity;

    AudioPreparedListener(NoteAudioTranslateActivity audioActivity){
        this.audioActivity = audioActivity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (audioActivity.loadingAnimation != null) {
            audioActivity.loadingAnimation.cancel();
        }
        audioActivity.seekbarLayoutRl.setVisibility(View.VISIBLE);
        // MediaPlayer.getDuration returns milliseconds, so a 90 second clip gives a seek bar
        // maximum of 90000.
        audioActivity.scrollOffset = audioActivity.mediaPlayer.getDuration();
        audioActivity.mNoteAudioplayerSeekbar.setMax(audioActivity.scrollOffset);
        audioActivity.mNoteAudioplayerSeekbar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        audioActivity.audioPlayerEndTextView.setText(TimeUtil.formatDuration(audioActivity.scrollOffset));
        // The play button becomes clickable only here, once preparation has finished.
        audioActivity.mPlayAudioIv.setClickable(true);
        audioActivity.mPlayAudioIv.setImageResource(R.mipmap.audio_play);
    }
}
