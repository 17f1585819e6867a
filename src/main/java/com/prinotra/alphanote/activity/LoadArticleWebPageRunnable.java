/*
 * Loads the article page into the activity's WebView, sending the user's token as a "token"
 * request header. The URL is the base URL plus the page format, with articleUrl formatted in.
 * WebView calls belong on its UI thread, so the caller must post this runnable there.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.util.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

class LoadArticleWebPageRunnable implements Runnable {
    final ArticleWebViewActivity activity;
    LoadArticleWebPageRunnable(ArticleWebViewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        Map<String, String> extraHeaders = new HashMap<>();
        // The token comes from getUserInfoToken and is sent even if it is null.
        String jwt = PreferenceHelper.getUserInfoToken(activity);
        extraHeaders.put("token", jwt);
        activity.webView.loadUrl(
                String.format(Constants.noteBaseUrl +
                        Constants.bestLawyerPageFormat, activity.articleUrl),
                extraHeaders);
    }
}
