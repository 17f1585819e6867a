package com.prinotra.alphanote.activity;

import android.os.Build;
import android.webkit.WebSettings;

import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.util.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the note template page in the web view and sends a "token" header with the request.
 */
class LoadWebPageRunnable implements Runnable {
    final NewArtWebViewActivity.ArticleMessageReceiver outer;
    final String templateId;

    LoadWebPageRunnable(NewArtWebViewActivity.ArticleMessageReceiver outer, String templateId) {
        this.outer = outer;
        this.templateId = templateId;
    }

    @Override
    public void run() {
        Map<String, String> extraHeaders = new HashMap<>();
        // The header value is whatever getUserInfoToken returns, and it is sent as is, even if it is
        // null.
        String jwt = PreferenceHelper.getUserInfoToken(outer.activity);
        extraHeaders.put("token", jwt);
        WebSettings webSettings = outer.activity.webView.getSettings();
        if (Build.VERSION.SDK_INT >= 21) {
            // Mode 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW. The setting only exists from API
            // 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // String.format puts articleUrl into any format specifiers in the base URL and API path.
        // articleUrl is also joined into the path directly.
        outer.activity.webView.loadUrl(
                String.format(Constants.noteBaseUrl +
                        Constants.noteTemplateApiPath, outer.activity.articleUrl) +
                        "/" +
                        outer.activity.articleUrl + "?templateId=" + templateId,
                extraHeaders);

    }
}
