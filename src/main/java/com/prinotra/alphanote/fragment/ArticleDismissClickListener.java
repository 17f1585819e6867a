/*
 * Handles a click in ArticleFragment's long-press dialog: it opens the article that was
 * long-pressed, at longClickPosition, and then closes the dialog.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

class ArticleDismissClickListener implements android.view.View.OnClickListener {
    final ArticleFragment fragment;

    ArticleDismissClickListener(ArticleFragment articlefragment) {
        fragment = articlefragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openArticle(fragment.longClickPosition);
        fragment.longClickDialog.dismiss();
    }
}
