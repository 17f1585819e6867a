/*
 * Passes WebView page-loading progress and page titles to the owning article activity: progress
 * values drive the activity's progress bar, and each received title becomes the activity title.
 * The console-message and touch-icon overrides hand their arguments straight to WebChromeClient
 * and add nothing.
 */
package com.prinotra.alphanote.activity;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class ArticleWebChromeClient extends WebChromeClient {
    final ArticleWebViewActivity activity;

    ArticleWebChromeClient(ArticleWebViewActivity articleWebViewActivity) {
        this.activity = articleWebViewActivity;
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    public void onConsoleMessage(String message, int lineNumber, String sourceId) {
        super.onConsoleMessage(message, lineNumber, sourceId);
    }

    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        ProgressBar progressBar = this.activity.progressBar;
        // The activity's bar field may be null, so the update is skipped then; newProgress runs
        // from 0 to 100.
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
        }
    }

    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        // The page title replaces the activity title on every change, so the screen follows each
        // page the user opens.
        this.activity.setTitle(title);
    }

    public void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(webView, url, precomposed);
    }
}
