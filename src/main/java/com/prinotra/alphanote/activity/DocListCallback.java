/*
 * Handles one page of documents returned by the box search. It appends the page to the activity's
 * list, records whether more pages exist, and refreshes the adapter and the empty view. It then
 * ends whichever pull-to-refresh or load-more spinner is running. On error it only stops the
 * spinners and then runs the base observer's error handling.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.DocFromBox;
import com.prinotra.alphanote.entity.SearchKeyFromBoxResult;
import com.prinotra.alphanote.util.WebObserver;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.List;

class DocListCallback extends WebObserver<SearchKeyFromBoxResult<List<DocFromBox>>> {
    final PublishNewsFromDocActivity activity;

    DocListCallback(PublishNewsFromDocActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(SearchKeyFromBoxResult<List<DocFromBox>> result) {
        // hasMore is copied from each response, so it always reflects the most recent page
        // received.
        activity.hasMore = result.has_more;
        List<DocFromBox> docs = result.results;
        // Results are appended to what the list already holds; nothing in this callback clears it.
        activity.docs.addAll(docs);
        activity.adapter.notifyDataSetChanged();
        activity.updateEmptyView();
        PullToRefreshLayout pullToRefreshLayout = activity.pullToRefreshLayout;
        // Both finish calls are guarded because the layout field can be null.
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.finishRefresh();
            activity.pullToRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        PullToRefreshLayout pullToRefreshLayout = activity.pullToRefreshLayout;
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.finishRefresh();
            activity.pullToRefreshLayout.finishLoadMore();
        }
        super.onError(throwable);
    }
}
