/*
 * Edit entry of the article long-press menu. It opens the editor for the long-pressed article, in
 * draft mode by id for a draft and by id and title for a published article, then closes the menu.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import com.prinotra.alphanote.activity.EditArticleActivity;
import com.prinotra.alphanote.entity.Article;

/**
 * 编辑文章点击
 */
class ArticleEditClickListener implements View.OnClickListener {
    final ArticleFragment fragment;

    ArticleEditClickListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Article article = fragment.articles.get(fragment.longClickPosition);
        if (article.isDraft()) {
            EditArticleActivity.startDraft(fragment.getContext(), true, article.getId());
        } else {
            EditArticleActivity.startEdit(fragment.getContext(), article.getId(), article.getTitle());
        }
        fragment.longClickDialog.dismiss();
    }
}
