/*
 * Double-click handler that scrolls the article web view to its top.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.base.Constants;

class ScrollToTopClickListener implements View.OnClickListener {
    final ArticleWebViewActivity activity;

    ScrollToTopClickListener(ArticleWebViewActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(View v) {
        // Window is Constants.maxCommentLength ms: a late click only stores its time; a quick one
        // scrolls and zeroes the time, so the next click starts over.
        if ((System.currentTimeMillis() - activity.lastUpdateTime) > Constants.maxCommentLength) {
            activity.lastUpdateTime = System.currentTimeMillis();
        } else {
            activity.webView.scrollTo(0, 0);
            activity.lastUpdateTime = 0;
        }
    }
}
