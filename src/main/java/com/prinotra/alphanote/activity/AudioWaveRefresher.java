/*
 * Repeating task that feeds the activity's current volume into the wave view while recording and
 * redraws it.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.widget.AudioWaveView;

class AudioWaveRefresher implements Runnable {

    final EditContentActivity activity;

    AudioWaveRefresher(EditContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isRecording) {
            AudioWaveView audioWaveView = activity.audioWaveView;
            if (audioWaveView != null) {
                audioWaveView.addAmplitude(activity.volume);
                activity.audioWaveView.invalidate();
            }
        }
        // It reposts itself every 100 ms whether or not recording is active, so the loop keeps
        // running between recordings.
        activity.handler.postDelayed(this, 100);
    }
}
