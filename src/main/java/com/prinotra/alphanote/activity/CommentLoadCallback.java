/*
 * Finishes a comment-list request for CommentActivity. A failure stops both the pull-to-refresh
 * and the load-more indicators, and a success stores the total count reported by
 * NoteResultCallback in the activity.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.Comment;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;

import java.util.List;

class CommentLoadCallback extends NoteResultCallback<NoteResult<List<Comment>>> {
    final CommentActivity activity;

    CommentLoadCallback(CommentActivity commentActivity, Context context) {
        super(context);
        this.activity = commentActivity;
    }

    @Override
    protected void onFailure(NoteResult<List<Comment>> result) {
        // Both indicators are finished because this callback does not record whether a refresh or
        // a load-more started the request.
        this.activity.commentPullToRefreshLayout.finishRefresh();
        this.activity.commentPullToRefreshLayout.finishLoadMore();
    }

    @Override
    protected void onSuccess(Object noteResult) {
        // getTotalCount comes from NoteResultCallback; the result argument itself is not read
        // here.
        this.activity.totalCount = getTotalCount();
    }
}
