/*
 * Keeps link navigation inside the WebView and drives the activity's progress bar. The bar is
 * shown when a page starts loading and hidden when it finishes.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SecretMomentWebViewClient extends WebViewClient {
    final SecretMomentLinkWebActivity activity;

    SecretMomentWebViewClient(SecretMomentLinkWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false lets the WebView load the request itself. Only the WebResourceRequest
        // overload, added in API 24, is overridden.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
