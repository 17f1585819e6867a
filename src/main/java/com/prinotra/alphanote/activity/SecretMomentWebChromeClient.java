/*
 * Reflects web page loading in its activity. Progress updates drive the progress bar, and a
 * received page title becomes the activity title. The touch-icon and console callbacks only defer
 * to WebChromeClient.
 */
package com.prinotra.alphanote.activity;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class SecretMomentWebChromeClient extends WebChromeClient {

    final SecretMomentLinkWebActivity activity;

    SecretMomentWebChromeClient(SecretMomentLinkWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // WebChromeClient reports progress from 0 to 100, so the bar fills fully only when its max
        // is 100.
        activity.progressBar.setProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView webView, String titleString) {
        super.onReceivedTitle(webView, titleString);
        activity.setTitle(titleString);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(view, url, precomposed);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }
}
