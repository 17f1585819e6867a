/*
 * Click handler that asks the article web view activity to show its long-click dialog; it holds no
 * state of its own.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class ArticleWebViewClickListener implements View.OnClickListener {
    final ArticleWebViewActivity activity;

    ArticleWebViewClickListener(ArticleWebViewActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLongClickDialog();
    }
}
