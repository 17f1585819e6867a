/*
 * Sends user drags of an audio seek bar to the media player, leaving progress changes made by code
 * alone.
 */
package com.prinotra.alphanote.activity;

import android.widget.SeekBar;

class AudioSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    final EditNoteAudioPreparedListener controller;

    AudioSeekBarChangeListener(EditNoteAudioPreparedListener controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user are handled, so progress updates set from code never cause a seek
        // back into the player. A play state of 4 is switched to 1 before seeking, and the seek is
        // skipped if the activity holds no player.
        if (fromUser) {
            if (controller.component.getPlayState() == 4) {
                controller.component.setPlayState(1);
            }
            if (controller.activity.mediaPlayer != null) {
                // MediaPlayer.seekTo takes milliseconds, so the bar's progress is read as a
                // playback position in milliseconds.
                controller.activity.mediaPlayer.seekTo(progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
