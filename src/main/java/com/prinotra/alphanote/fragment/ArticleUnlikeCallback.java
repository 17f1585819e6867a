/*
 * Callback for an unlike request on one article in ArticleFragment's list. On success it clears
 * the liked flag and lowers its count on the client. On failure it shows an error toast.
 */
package com.prinotra.alphanote.fragment;

import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.Article;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;

class ArticleUnlikeCallback extends NoteResultCallback<NoteResult<String>> {
    /**
     * Index into fragment.articles, fixed when the request is made and read again when the reply
     * arrives.
     */
    final int position;
    final ArticleFragment fragment;

    ArticleUnlikeCallback(ArticleFragment articleFragment, Context context, int position) {
        super(context);
        fragment = articleFragment;
        this.position = position;
    }

    @Override
    protected void onFailure(NoteResult<String> noteResult) {
        ToastUtil.showToastRes(fragment.getContext(), R.string.toast_unlike_error, 1);
    }

    @Override
    protected void onSuccess(Object data) {
        Article article = (Article) fragment.articles.get(position);
        article.setIsMyLike("false");
        // The count changes locally, for example 5 becomes 4, and notifyDataSetChanged then
        // redraws the list with it.
        article.setLikeNum(-1 + article.getLikeNum());
        fragment.adapter.notifyDataSetChanged();
    }
}
