/*
 * Seeks the audio activity's MediaPlayer when the user drags the seek bar. Progress changes made
 * from code are ignored, so updating the bar during playback never triggers a seek.
 */
package com.prinotra.alphanote.activity;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final AudioPreparedListener owner;

    SeekBarChangeListener(AudioPreparedListener audioPreparedListener) {
        this.owner = audioPreparedListener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        if (fromUser) {
            // The progress value goes straight to seekTo, which takes milliseconds, so the bar's
            // range must use the same unit.
            this.owner.audioActivity.mediaPlayer.seekTo(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
