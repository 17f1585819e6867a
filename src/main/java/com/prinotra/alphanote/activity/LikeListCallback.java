/*
 * Handles a page of liked items for LikeActivity. On success it appends the items and refreshes
 * the adapter. It then ends any pull-to-refresh or load-more state and updates the title with the
 * total count. Last, it shows the empty background only when the list holds no items. On failure
 * it only ends the refresh and load-more states.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.MyLike;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.List;

class LikeListCallback extends NoteResultCallback<NoteResult<List<MyLike>>> {
    final LikeActivity activity;

    LikeListCallback(LikeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onFailure(NoteResult<List<MyLike>> result) {
        // The layout can be null, so both finish calls are guarded.
        PullToRefreshLayout pullToRefreshLayout = this.activity.pullToRefreshLayout;
        if(null != pullToRefreshLayout) {
            pullToRefreshLayout.finishRefresh();
            this.activity.pullToRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onSuccess(Object o) {
        String n;
        // Items are appended, not replaced, so each page adds to those before it; nothing here
        // clears the list.
        activity.items.addAll((List<MyLike>) o);
        activity.adapter.notifyDataSetChanged();

        if(null != this.activity.pullToRefreshLayout){
            this.activity.pullToRefreshLayout.finishRefresh();
            this.activity.pullToRefreshLayout.finishLoadMore();
        }

        // Total comes from the server response, not from items.size(), so the title reflects
        // all pages.
        activity.totalCount = getTotalCount();

        if(null != activity.titleView){
            n = activity.getResources().getString(R.string.like_title_total).toString();
            // like_title_total serves as a format pattern with totalCount as its one argument.
            activity.titleView.setText(String.format(n, activity.totalCount));
        }

        if(null != activity.bgTv){
            // Emptiness is tested on the accumulated list, so an empty later page after a
            // non-empty first page keeps the background hidden.
            if(activity.items.size() == 0){
                activity.bgTv.setVisibility(View.VISIBLE);
            }else{
                activity.bgTv.setVisibility(View.GONE);
            }
        }
    }
}
