/*
 * Jumps a VoiceTimeLine to a fixed time by writing its time and pixel position fields directly,
 * and is posted to run on the view's thread.
 */
package com.prinotra.alphanote.widget;

/**
 * Moves the timeline's current point to the given time and redraws it.
 */
class ScheduleMarkRunnable implements Runnable {
    final VoiceTimeLine view;
    final long scheduleTime;

    ScheduleMarkRunnable(VoiceTimeLine view, long scheduleTime) {
        this.view = view;
        this.scheduleTime = scheduleTime;
    }

    @Override
    public void run() {
        view.currentTime = scheduleTime;
        // No clamping is done here: 2000 ms at 0.1 px/ms gives 200 px.
        view.solidRoundY = scheduleTime * view.pixelsPerMs;
        view.invalidate();
    }
}
