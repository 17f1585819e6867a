package com.prinotra.alphanote.activity;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Shows page load progress and uses the page title as the screen title.
 */
class ArticleWebChromeClient extends WebChromeClient {
    final ArticleWebViewActivity activity;

    ArticleWebChromeClient(ArticleWebViewActivity articleWebViewActivity) {
        this.activity = articleWebViewActivity;
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    public void onConsoleMessage(String str, int i, String str2) {
        super.onConsoleMessage(str, i, str2);
    }

    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        ProgressBar progressBar = this.activity.progressBar;
        if (progressBar != null) {
            // progress runs from 0 to 100.
            progressBar.setProgress(i);
        }
    }

    public void onReceivedTitle(WebView webView, String str) {
        super.onReceivedTitle(webView, str);
        this.activity.setTitle(str);
    }

    public void onReceivedTouchIconUrl(WebView webView, String str, boolean z) {
        super.onReceivedTouchIconUrl(webView, str, z);
    }
}
