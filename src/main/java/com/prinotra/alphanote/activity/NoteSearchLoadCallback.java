/*
 * Handles one response of a note search request. On success it records the total count, appends
 * the returned items, refreshes the adapter and result view. Success, failure and error all stop
 * both pull-to-refresh indicators and set canRequest back to true. Because canRequest is reset on
 * every path, a failed request does not block the next one.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.List;

class NoteSearchLoadCallback extends NoteResultCallback<NoteResult<List<NoteItem>>> {
    final NoteSearchActivity activity;

    NoteSearchLoadCallback(NoteSearchActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onFailure(NoteResult<List<NoteItem>> noteResult) {
        PullToRefreshLayout pullToRefreshLayout = this.activity.pullToRefreshLayout;
        if (pullToRefreshLayout != null) {
            // Both the refresh and the load-more indicator are stopped, whichever gesture started
            // the request.
            pullToRefreshLayout.finishRefresh();
            this.activity.pullToRefreshLayout.finishLoadMore();
        }
        this.activity.canRequest = true;
    }

    @Override
    protected void onSuccess(Object totalObj) {
        // Takes the total from the base class's getTotalCount, not the size of this page.
        this.activity.resultCount = getTotalCount();
        // Pages are appended to noteItems, so each call adds to what is already shown.
        this.activity.noteItems.addAll((List) totalObj);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.updateResultView();
        PullToRefreshLayout pullToRefreshLayout = this.activity.pullToRefreshLayout;
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.finishRefresh();
            this.activity.pullToRefreshLayout.finishLoadMore();
        }
        this.activity.canRequest = true;
    }

    @Override
    public void onError(Throwable e) {
        // The base error handling runs first; the indicator and request flag are then reset as in
        // the other paths.
        super.onError(e);
        PullToRefreshLayout pullToRefreshLayout = this.activity.pullToRefreshLayout;
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.finishRefresh();
            this.activity.pullToRefreshLayout.finishLoadMore();
        }
        this.activity.canRequest = true;
    }
}
