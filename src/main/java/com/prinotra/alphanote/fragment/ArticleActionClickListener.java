/*
 * Handles the delete entry of an article's long-press menu: it opens the delete confirmation for
 * the long-pressed position, then closes the menu.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

/**
 * 文章操作点击
 */
class ArticleActionClickListener implements View.OnClickListener {
    final ArticleFragment fragment;

    ArticleActionClickListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showDeleteDialog(fragment.longClickPosition);
        fragment.longClickDialog.dismiss();
    }
}
