/*
 * Fetches and parses the shared link's page, then hands control back to the UI thread to use the
 * result.
 */
package com.prinotra.alphanote.activity;

import java.io.IOException;

import org.jsoup.Jsoup;

class PublishNewsFetchRunnable implements Runnable {

    final PublishCommunityNewsActivity activity;

    PublishNewsFetchRunnable(PublishCommunityNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Jsoup's get() blocks until the page is downloaded and parsed. The document is stored
            // on the activity so LinkParseRunnable can read it.
            activity.parsedDocument = Jsoup.connect(activity.linkUrl).get();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This runs even after an IOException, with parsedDocument left as it was before.
        activity.runOnUiThread(new LinkParseRunnable(this));
    }
}
