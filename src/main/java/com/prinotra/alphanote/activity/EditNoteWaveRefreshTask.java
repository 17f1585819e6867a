package com.prinotra.alphanote.activity;

/**
 * Self-rescheduling task that redraws the voice-input waveform. While voice input is on and the
 * view exists, it appends the current progressFraction as an amplitude and invalidates the view.
 */
class EditNoteWaveRefreshTask implements Runnable {
    final EditNoteActivity activity;

    EditNoteWaveRefreshTask(EditNoteActivity editNoteActivity) {
        this.activity = editNoteActivity;
    }

    @Override
    public void run() {
        if (this.activity.isVoiceInputting && this.activity.audioWaveView != null) {
            EditNoteActivity editNoteActivity = this.activity;
            editNoteActivity.audioWaveView.addAmplitude(editNoteActivity.progressFraction);
            this.activity.audioWaveView.invalidate();
        }
        // Reposts itself every 100 ms even when nothing was drawn, so the loop lasts until removed
        // from mainHandler.
        this.activity.mainHandler.postDelayed(this, 100);
    }
}
