/*
 * Downloads and parses the clipper's source URL with Jsoup on the thread that runs it, stores the
 * result on the activity, and then posts a follow-up to the UI thread.
 */
package com.prinotra.alphanote.activity;

import java.io.IOException;

import org.jsoup.Jsoup;

class WebClipperParseHolder
        implements Runnable {
    final WebClipperDialogActivity activity;

    @Override
    public void run() {
        try {
            // If the download throws an IOException, activity.document keeps its earlier value and
            // the UI-thread step is still posted.
            activity.document = Jsoup.connect(activity.sourceUrl.toString()).get();
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new WebClipperParseRunnable(this));
    }

    WebClipperParseHolder(WebClipperDialogActivity webClipperDialogActivity) {
        super();
        activity = webClipperDialogActivity;
    }
}
