/*
 * Network callback that adds a fetched list of articles to the article fragment's shared list only
 * while the fragment is on the "mine" tab. Success, server failure and thrown errors all end the
 * pull-to-refresh layout's refresh and load-more states.
 */
package com.prinotra.alphanote.fragment;

import android.content.Context;

import com.prinotra.alphanote.entity.Article;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;

import java.util.List;

class ArticleLoadCallback extends NoteResultCallback<NoteResult<List<Article>>> {
    final ArticleFragment articleFragment;

    ArticleLoadCallback(ArticleFragment fragment, Context context) { super(context); this.articleFragment = fragment; }

    @Override
    protected void onFailure(NoteResult<List<Article>> result) {
        // The null check guards the layout before it is stopped; updateEmptyView then re-evaluates
        // the list, which this failure left unchanged.
        if (this.articleFragment.pullToRefreshLayout != null) { this.articleFragment.pullToRefreshLayout.finishRefresh(); this.articleFragment.pullToRefreshLayout.finishLoadMore(); }
        this.articleFragment.updateEmptyView();
    }

    @Override
    protected void onSuccess(Object data) {
        List<Article> articles = (List)data;
        // Results arriving after a tab switch are discarded, which keeps the list limited to the
        // tab now shown.
        if (ArticleFragment.tabMine == this.articleFragment.currentTab) {
            this.articleFragment.articles.addAll(articles);
            this.articleFragment.adapter.notifyDataSetChanged();
            this.articleFragment.updateEmptyView();
            // The total reported by the inherited getTotalCount replaces any earlier value.
            this.articleFragment.totalCount = this.getTotalCount();
        }
        if (this.articleFragment.pullToRefreshLayout != null) { this.articleFragment.pullToRefreshLayout.finishRefresh(); this.articleFragment.pullToRefreshLayout.finishLoadMore(); }
    }

    @Override
    public void onError(Throwable e) { super.onError(e); if (this.articleFragment.pullToRefreshLayout != null) { this.articleFragment.pullToRefreshLayout.finishRefresh(); this.articleFragment.pullToRefreshLayout.finishLoadMore(); }
        this.articleFragment.updateEmptyView(); }
}
