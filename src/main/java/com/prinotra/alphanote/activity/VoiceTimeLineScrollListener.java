/*
 * Scrolls the record timeline view while the voice timeline is dragged; drag start and end do
 * nothing.
 */
package com.prinotra.alphanote.activity;

import android.widget.ScrollView;

import com.prinotra.alphanote.widget.VoiceTimeLine;

class VoiceTimeLineScrollListener implements VoiceTimeLine.TimeLineScrollListener {
    final EditVoiceActivity activity;

    VoiceTimeLineScrollListener(EditVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDragStart() {
    }

    @Override
    public void onDragProgress(int i) {
        ScrollView mRecordTimeLineView = activity.mRecordTimeLineView;
        // Each step adds i pixels to the current offset, e.g. scrollY 100 with i = -20 gives 80.
        mRecordTimeLineView.setScrollY(mRecordTimeLineView.getScrollY() + i);
    }

    @Override
    public void onDragEnd(long currentTime) {
    }
}
