/*
 * Click handler that opens the article editor with the activity's current URL and title, then
 * dismisses the long-click dialog and finishes the viewing activity.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class ArticleEditClickListener implements View.OnClickListener {

    final ArticleWebViewActivity activity;

    ArticleEditClickListener(ArticleWebViewActivity articleWebViewActivity) {
        this.activity = articleWebViewActivity;
    }

    @Override
    public void onClick(View view) {
        EditArticleActivity.startEdit(activity, activity.articleUrl, activity.articleTitle);
        activity.longClickDialog.dismiss();
        activity.finish();
    }
}
