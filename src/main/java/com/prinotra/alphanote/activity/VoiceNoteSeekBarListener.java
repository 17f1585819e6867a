/*
 * Lets the user scrub the voice note: seek bar progress maps directly to a MediaPlayer position in
 * milliseconds. Touch start and stop need no handling.
 */
package com.prinotra.alphanote.activity;

import android.widget.SeekBar;

class VoiceNoteSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VoiceNoteTransferActivity activity;

    VoiceNoteSeekBarListener(VoiceNoteTransferActivity voiceNoteTransferActivity) {
        this.activity = voiceNoteTransferActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek; progress set by VoiceNoteProgressConsumer reports fromUser false,
        // so it does not seek back.
        if (fromUser) {
            this.activity.mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
