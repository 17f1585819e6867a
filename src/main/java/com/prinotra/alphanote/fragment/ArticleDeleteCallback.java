/*
 * Network callback for deleting a shared article. On success it mirrors the server deletion
 * locally: it removes the stored copy, drops the article from the list, and refreshes the adapter
 * and the empty view. On either outcome it closes the loading dialog.
 */
package com.prinotra.alphanote.fragment;

import android.content.Context;

import com.prinotra.alphanote.entity.Article;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

/**
 * 删除文章回调
 */
class ArticleDeleteCallback extends NoteResultCallback<NoteResult<Object>> {
    final ArticleDeleteClickListener outer;
    final Article article;

    ArticleDeleteCallback(ArticleDeleteClickListener outer, Context context, Article article) {
        super(context);
        this.outer = outer;
        this.article = article;
    }

    @Override
    protected void onSuccess(Object object) {
        FreshLoadingDialogUtil.dismiss();
        outer.fragment.removeLocalArticle(article);
        outer.fragment.articles.remove(article);
        outer.fragment.adapter.notifyDataSetChanged();
        outer.fragment.updateEmptyView();
    }

    @Override
    protected void onFailure(NoteResult<Object> failResultData) {
        // A failure leaves the article in the list and in local storage; only the loading dialog
        // is closed.
        FreshLoadingDialogUtil.dismiss();
    }
}
