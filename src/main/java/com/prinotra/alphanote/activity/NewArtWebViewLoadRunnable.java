/*
 * Runnable that loads the template page into the editor's WebView. The URL joins noteBaseUrl,
 * noteTemplateApiPath and the activity's articleUrl with a slash. The stored user token goes along
 * as a request header.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.util.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the article's template page, before any template is picked, with the "token" header.
 */
class NewArtWebViewLoadRunnable implements Runnable {
    final NewArtWebViewActivity activity;

    NewArtWebViewLoadRunnable(NewArtWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("token", PreferenceHelper.getUserInfoToken(activity));
        activity.webView.loadUrl(Constants.noteBaseUrl + Constants.noteTemplateApiPath + "/" + activity.articleUrl, extraHeaders);
    }
}
