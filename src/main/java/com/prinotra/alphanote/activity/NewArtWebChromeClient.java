/*
 * Updates NewArtWebViewActivity while its WebView loads, copying load progress into the activity's
 * progress bar and using each received page title as the activity title. The console-message and
 * touch-icon overrides only call the base class.
 */
package com.prinotra.alphanote.activity;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NewArtWebChromeClient extends WebChromeClient {
    final NewArtWebViewActivity activity;

    NewArtWebChromeClient(NewArtWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The progress bar may be absent, in which case updates are dropped; newProgress runs from
        // 0 to 100.
        if (activity.progressBar != null) {
            activity.progressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.setTitle(title);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(view, url, precomposed);
    }
}
