/*
 * WebViewClient for MindMapWebActivity's web view. The page start and finish callbacks only call
 * the base class, and link navigation is left to the WebView.
 */
package com.prinotra.alphanote.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MindMapWebViewClient extends WebViewClient {
    final MindMapWebActivity activity;

    MindMapWebViewClient(MindMapWebActivity mindMapWebActivity) {
        activity = mindMapWebActivity;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false lets the WebView load the requested URL itself instead of passing it to
        // another app.
        return false;//表示不处理跳转逻辑
    }

}
