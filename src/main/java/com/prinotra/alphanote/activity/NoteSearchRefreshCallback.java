/*
 * Handles a note search refresh response with the same steps as the load callback: on success it
 * stores the total count, adds the items, notifies the adapter and updates the result view, and on
 * every outcome it stops both indicators and sets canRequest to true. It does not clear noteItems,
 * so the results are appended to whatever the list holds when the response arrives.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.List;

class NoteSearchRefreshCallback extends NoteResultCallback<NoteResult<List<NoteItem>>> {
    final NoteSearchActivity activity;

    NoteSearchRefreshCallback(NoteSearchActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onFailure(NoteResult<List<NoteItem>> noteResult) {
        PullToRefreshLayout pullToRefreshLayout = this.activity.pullToRefreshLayout;
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.finishRefresh();
            this.activity.pullToRefreshLayout.finishLoadMore();
        }
        this.activity.canRequest = true;
    }

    @Override
    protected void onSuccess(Object totalObj) {
        // The total comes from the base class's getTotalCount rather than from the size of the
        // returned list.
        this.activity.resultCount = getTotalCount();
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
        // Base error handling runs before the indicators are stopped and requests are allowed
        // again.
        super.onError(e);
        PullToRefreshLayout pullToRefreshLayout = this.activity.pullToRefreshLayout;
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.finishRefresh();
            this.activity.pullToRefreshLayout.finishLoadMore();
        }
        this.activity.canRequest = true;
    }
}
