/*
 * Network callback that appends a fetched page of articles to the article fragment's shared list,
 * but only while the fragment still shows the recommended tab. Every outcome (success, server
 * failure or thrown error) stops the pull-to-refresh layout's refresh and load-more indicators.
 */
package com.prinotra.alphanote.fragment;

import android.content.Context;

import com.prinotra.alphanote.entity.Article;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;

import java.util.List;

class ArticleAppendCallback extends NoteResultCallback<NoteResult<List<Article>>> {
    final ArticleFragment articleFragment;

    ArticleAppendCallback(ArticleFragment fragment, Context context) { super(context); this.articleFragment = fragment; }

    @Override
    protected void onFailure(NoteResult<List<Article>> result) {
        // The layout may be null, so it is checked before both indicators are stopped; the empty
        // view is then updated against the unchanged list.
        if (this.articleFragment.pullToRefreshLayout != null) { this.articleFragment.pullToRefreshLayout.finishRefresh(); this.articleFragment.pullToRefreshLayout.finishLoadMore(); }
        this.articleFragment.updateEmptyView();
    }

    @Override
    protected void onSuccess(Object data) {
        List<Article> articles = (List)data;
        // A response that arrives after the user switched tabs is dropped, so another tab's
        // articles never mix into the list.
        if (ArticleFragment.tabRecommended == this.articleFragment.currentTab) {
            this.articleFragment.articles.addAll(articles);
            this.articleFragment.adapter.notifyDataSetChanged();
            this.articleFragment.updateEmptyView();
            // totalCount is overwritten with the count the inherited getTotalCount reports for
            // this response.
            this.articleFragment.totalCount = this.getTotalCount();
        }
        if (this.articleFragment.pullToRefreshLayout != null) { this.articleFragment.pullToRefreshLayout.finishRefresh(); this.articleFragment.pullToRefreshLayout.finishLoadMore(); }
    }

    @Override
    public void onError(Throwable e) { super.onError(e); if (this.articleFragment.pullToRefreshLayout != null) { this.articleFragment.pullToRefreshLayout.finishRefresh(); this.articleFragment.pullToRefreshLayout.finishLoadMore(); }
        this.articleFragment.updateEmptyView(); }
}
