/*
 * Handles the article result for the comment screen. On success it stores the comment count on the
 * activity, writes it into the title through the comment_title_total format string, and shows the
 * empty background only when the count is zero. Failures change nothing.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.Article;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;

class CommentCountObserver extends NoteResultCallback<NoteResult<Article>> {

    final CommentActivity activity;

    CommentCountObserver(CommentActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object data) {
        // The payload is cast to Article, so a success must carry an Article.
        Article article = (Article) data;
        activity.commentNum = article.getCommentNum();
        activity.titleView.setText(String
                .format(activity.getResources()
                        .getString(R.string.comment_title_total), Integer.toString(activity.commentNum)));
        if (article.getCommentNum() == 0) {
            activity.bgTv.setVisibility(View.VISIBLE);
        } else {
            activity.bgTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onFailure(NoteResult<Article> result) {

    }

}
