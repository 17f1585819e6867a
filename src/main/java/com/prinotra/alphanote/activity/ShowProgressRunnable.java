/*
 * Makes the filter progress layout of the callback's activity visible; it must run on the UI
 * thread, as Android views require.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class ShowProgressRunnable implements Runnable {
    final ImageOriginalLinkCallback activity;

    ShowProgressRunnable(ImageOriginalLinkCallback imageDownloadCallback43) {
        this.activity = imageDownloadCallback43;
    }

    @Override
    public void run() {
        activity.activity.filterProgressFrameLayout.setVisibility(View.VISIBLE);
    }
}
