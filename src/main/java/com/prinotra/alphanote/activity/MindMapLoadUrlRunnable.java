/*
 * Captures the activity and a URL when built. run passes the URL unchanged, with no extra headers,
 * to the activity's webView.loadUrl.
 */
package com.prinotra.alphanote.activity;

/**
 * Loads the url into the mind map WebView on the UI thread.
 */
class MindMapLoadUrlRunnable implements Runnable {
    final MindMapWebActivity activity;
    final String url;

    MindMapLoadUrlRunnable(MindMapWebActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        activity.webView.loadUrl(url);
    }
}
