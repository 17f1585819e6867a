/*
 * Seeks the activity's media player to the time where a timeline drag ends, narrowing the long
 * time to int for seekTo; drag start and drag progress are ignored.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.widget.VoiceTimeLine;

class VoiceTimeLineListener implements VoiceTimeLine.TimeLineScrollListener {
    final EditVoiceActivity activity;
    VoiceTimeLineListener(EditVoiceActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onDragEnd(long playTime) {
        activity.mediaPlayer.seekTo((int) playTime);
    }

    @Override
    public void onDragStart() {

    }

    @Override
    public void onDragProgress(int position) {

    }
}
