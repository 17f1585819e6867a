/*
 * Receives a loaded page of comments, appends it to the fragment's list, and then updates the
 * adapter, the pull-to-refresh indicators, the total count and the empty-list hint.
 */
package com.prinotra.alphanote.fragment;

import android.content.Context;
import android.view.View;

import com.prinotra.alphanote.entity.Comment;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;

import java.util.List;

class CommentLoadObserver extends NoteResultCallback<NoteResult<List<Comment>>> {
    final CommentFragment fragment;

    CommentLoadObserver(CommentFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onFailure(NoteResult<List<Comment>> result) {
        // Both the refresh and the load-more indicators are stopped because either gesture may
        // have started the request.
        fragment.pullToRefreshLayout.finishRefresh();
        fragment.pullToRefreshLayout.finishLoadMore();
    }

    @Override
    protected void onSuccess(Object data) {
        // Items are appended rather than replacing the list, so clearing the list before a fresh
        // load is left to the caller.
        fragment.comments.addAll((List) data);
        fragment.adapter.notifyDataSetChanged();
        fragment.pullToRefreshLayout.finishRefresh();
        fragment.pullToRefreshLayout.finishLoadMore();
        fragment.totalCount = getTotalCount();
        // The hint shows only when the list is empty, counting items from all earlier pages too.
        if (fragment.comments.size() == 0) {
            fragment.bgTv.setVisibility(View.VISIBLE);
        } else {
            fragment.bgTv.setVisibility(View.GONE);
        }
    }
}
