/*
 * Receives one page of folder search results and writes it into the owning search activity: the
 * running total, the appended folder list, the adapter refresh and the empty view. A page, a null
 * result and an error all end the pull-to-refresh layout's refresh and load-more states and set
 * the activity's loading flag to true.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.BoxFolderSearchResult;
import com.prinotra.alphanote.entity.BoxSearchFolder;
import com.prinotra.alphanote.util.WebObserver;

import java.util.List;

class BoxFolderSearchCallback extends WebObserver<BoxFolderSearchResult<List<BoxSearchFolder>>> {

    final BoxFolderSearchResultActivity activity;

    BoxFolderSearchCallback(BoxFolderSearchResultActivity searchActivity, Context context) {
        super(context);
        activity = searchActivity;
    }

    @Override
    public void onNext(BoxFolderSearchResult<List<BoxSearchFolder>> searchResult) {
        if (searchResult != null) {
            activity.totalCount = searchResult.getTotal();
            // Results are appended rather than replacing the list, so each later page extends the
            // earlier ones; a new search needs the activity to clear the list before the request.
            activity.folders.addAll(searchResult.getResults());
            activity.adapter.notifyDataSetChanged();
            activity.updateEmptyView();
            if (activity.pullToRefreshLayout != null) {
                activity.pullToRefreshLayout.finishRefresh();
                activity.pullToRefreshLayout.finishLoadMore();
            }
            activity.loading = true;
            return;
        }
        // A null result leaves the list and the total as they were and only stops the spinners.
        if (activity.pullToRefreshLayout != null) {
            activity.pullToRefreshLayout.finishRefresh();
            activity.pullToRefreshLayout.finishLoadMore();
        }
        activity.loading = true;
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        if (activity.pullToRefreshLayout != null) {
            activity.pullToRefreshLayout.finishRefresh();
            activity.pullToRefreshLayout.finishLoadMore();
        }
        activity.loading = true;
    }
}
