/*
 * Applies one scroll step to a VoiceTimeLine, updating its pixel position, its time and the drag
 * listener together.
 */
package com.prinotra.alphanote.widget;

/**
 * Moves the timeline's current point by a drag, within 0 and the maximum duration, and reports
 * how far it moved in px.
 */
class ScrollRunnable implements Runnable {
    final VoiceTimeLine view;
    final float distanceY;

    ScrollRunnable(VoiceTimeLine view, float distanceY) {
        this.view = view;
        this.distanceY = distanceY;
    }

    @Override
    public void run() {
        // A positive distanceY moves back: from 100 px, a distance of 30 gives 70, and the floor
        // is 0.
        float y = Math.max(0, view.solidRoundY - distanceY);
        if (view.maxDuration > 0) {
            // A maxDuration of 0 or less leaves no upper limit.
            y = Math.min(y, view.maxDuration * view.pixelsPerMs);
        }
        if (view.dragListener != null) {
            // This is sent before solidRoundY changes, and the px change is truncated, so going
            // from 100 to 70 reports -30.
            view.dragListener.onDragProgress((int) (y - view.solidRoundY));
        }
        view.solidRoundY = y;
        view.currentTime = (long) (y / view.pixelsPerMs);
        view.invalidate();
    }
}
