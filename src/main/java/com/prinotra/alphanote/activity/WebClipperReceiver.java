/*
 * Receives the web clipper's broadcasts and reports its progress to MainActivity. The first
 * broadcast carries how many notes remain, each later one lowers that count by one, and a final
 * one signals completion. Any other action is ignored.
 */
package com.prinotra.alphanote.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shows the web clipper's progress on the main screen: the notes still to save, then completion.
 */
class WebClipperReceiver extends BroadcastReceiver {
    final MainActivity activity;
    /**
     * Shared across broadcasts: set by WEB_CLIPPER_UPLOADING and lowered by each
     * WEB_CLIPPER_UPLOADED_ONE.
     */
    private int remaining;

    WebClipperReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("WEB_CLIPPER_UPLOADING".equals(action)) {
            // A missing REMAINING extra counts as 0.
            remaining = intent.getIntExtra("REMAINING", 0);
            activity.showWebClipperProgress(remaining);
        } else if ("WEB_CLIPPER_UPLOADED_ONE".equals(action)) {
            // Pre-decrement shows the count after the save; for example, REMAINING 3 followed by
            // one upload shows 2.
            activity.showWebClipperProgress(--remaining);
        } else if ("WEB_CLIPPER_COMPLETE".equals(action)) {
            // The counter is not reset here; the next UPLOADING broadcast overwrites it.
            activity.showWebClipperComplete();
        }
    }
}
