/*
 * Confirm handler of the article delete dialog. A draft is removed only locally, right away. A
 * published article is deleted on the server first, and ArticleDeleteCallback removes it locally
 * once the request succeeds.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import com.prinotra.alphanote.entity.Article;
import com.prinotra.alphanote.api.ShareNoteApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.TrackEvents;

/**
 * 删除文章点击
 */
class ArticleDeleteClickListener implements View.OnClickListener {
    final ArticleFragment fragment;
    /**
     * Index into fragment.articles, captured when the dialog was built; it must still point to the
     * same article when the button is clicked.
     */
    final int position;

    ArticleDeleteClickListener(ArticleFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        fragment.dialog.dismiss();
        TrackEvents.trackEvent(fragment.getContext(), TrackEvents.SOCIAL_DELETE);
        Article article = fragment.articles.get(position);
        if (article.isDraft()) {
            fragment.removeLocalArticle(article);
            fragment.articles.remove(article);
            fragment.adapter.notifyDataSetChanged();
            fragment.updateEmptyView();
        } else {
            // The request is tied to the fragment's lifecycle and wrapped in LoadingTransformer,
            // whose loading dialog the callback dismisses on success or failure.
            RetrofitFactory.buildQuaternaryRetrofit().create(ShareNoteApi.class).deleteShareNote(article.getId()).compose(fragment.bindToLifecycle())
                    .compose(new LoadingTransformer(fragment.getContext()))
                    .subscribe(new ArticleDeleteCallback(this, fragment.getContext(), article));
        }
    }
}
