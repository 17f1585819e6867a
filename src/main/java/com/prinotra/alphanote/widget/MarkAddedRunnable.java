package com.prinotra.alphanote.widget;

/**
 * Redraws the timeline after a mark was added.
 */
class MarkAddedRunnable implements Runnable {
    final VoiceTimeLine view;

    MarkAddedRunnable(VoiceTimeLine view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
