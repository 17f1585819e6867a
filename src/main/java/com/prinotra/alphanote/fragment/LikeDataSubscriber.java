/*
 * Network callback for the liked-items request. A success appends the page to the fragment's list,
 * refreshes the adapter, stores the total count and toggles the empty-state text. Both outcomes
 * end the refresh and load-more indicators.
 */
package com.prinotra.alphanote.fragment;

import android.content.Context;
import android.view.View;

import com.prinotra.alphanote.entity.MyLike;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;

import java.util.List;

class LikeDataSubscriber extends NoteResultCallback<NoteResult<List<MyLike>>> {
    final LikeFragment likeFragment;

    LikeDataSubscriber(LikeFragment fragment, Context context) {
        super(context);
        likeFragment = fragment;
    }

    @Override
    protected void onFailure(NoteResult<List<MyLike>> myLikeNoteResult) {
        likeFragment.pullToRefreshLayout.finishRefresh();
        likeFragment.pullToRefreshLayout.finishLoadMore();
    }

    @Override
    protected void onSuccess(Object data) {
        // Appends rather than replaces; reloadLikes clears the list first, so a fresh load starts
        // empty.
        likeFragment.dataList.addAll((List) data);
        likeFragment.adapter.notifyDataSetChanged();
        likeFragment.pullToRefreshLayout.finishRefresh();
        likeFragment.pullToRefreshLayout.finishLoadMore();
        // loadMore compares this total with the list size to decide whether another page exists.
        likeFragment.totalCount = getTotalCount();
        // The empty-state text shows only when no items arrived on any page so far.
        if (likeFragment.dataList.size() == 0) {
            likeFragment.bgTv.setVisibility(View.VISIBLE);
        } else {
            likeFragment.bgTv.setVisibility(View.GONE);
        }
    }
}
