package com.prinotra.alphanote.activity;

import android.widget.SeekBar;

class VoiceNoteSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VoiceNoteTransferActivity activity;

    VoiceNoteSeekBarListener(VoiceNoteTransferActivity voiceNoteTransferActivity) {
        this.activity = voiceNoteTransferActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Only seeks the player for user drags; progress set by code would otherwise loop back
        // into seekTo.
        if (z) {
            this.activity.mediaPlayer.seekTo(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
