/*
 * Receives a page of Community items for a CommunityFragment and updates that fragment's shared
 * fields. On success, failure and error alike it stops the refresh and load-more indicators while
 * the layout is still bound, and sets needsLoad to true. Only success appends the items, notifies
 * the adapter, updates the empty state and stores the total count.
 */
package com.prinotra.alphanote.fragment;

import android.content.Context;

import com.prinotra.alphanote.entity.Community;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;

import java.util.List;

class CommunityListCallback extends NoteResultCallback<NoteResult<List<Community>>> {
    final CommunityFragment fragment;

    CommunityListCallback(CommunityFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onFailure(NoteResult<List<Community>> listNoteResult) {
        if (fragment.pullToRefreshLayout != null) {
            fragment.pullToRefreshLayout.finishRefresh();
            fragment.pullToRefreshLayout.finishLoadMore();
        }
        fragment.needsLoad = true;
    }

    @Override
    protected void onSuccess(Object result) {
        // The result is cast to a Community list without a check and appended, so earlier pages
        // stay in the list.
        fragment.communities.addAll((List<Community>) result);
        fragment.adapter.notifyDataSetChanged();
        fragment.updateEmptyState();
        fragment.total = getTotalCount();
        if (fragment.pullToRefreshLayout != null) {
            fragment.pullToRefreshLayout.finishRefresh();
            fragment.pullToRefreshLayout.finishLoadMore();
        }
        fragment.needsLoad = true;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (fragment.pullToRefreshLayout != null) {
            fragment.pullToRefreshLayout.finishRefresh();
            fragment.pullToRefreshLayout.finishLoadMore();
        }
        fragment.needsLoad = true;
    }
}
