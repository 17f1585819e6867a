/*
 * Handles a community-list response for ShareToCommunityActivity. On success it appends the
 * communities, refreshes the adapter, notifies the activity and stores the total count. Both
 * outcomes end any refresh or load-more animation.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.Community;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.List;

class ShareToCommunityCallback extends NoteResultCallback<NoteResult<List<Community>>> {
  final ShareToCommunityActivity activity;

  ShareToCommunityCallback(ShareToCommunityActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  protected void onFailure(NoteResult<List<Community>> result) {
    PullToRefreshLayout pullToRefreshLayout = activity.pullToRefreshLayout;
    // The layout may be null, so the stop calls are guarded.
    if (pullToRefreshLayout != null) {
      pullToRefreshLayout.finishRefresh();
      activity.pullToRefreshLayout.finishLoadMore();
    }
  }

  @Override
  protected void onSuccess(Object result) {
    // The result is cast with no type or null check, so it has to be a List of Community.
    List<Community> communities = (List<Community>) result;
    activity.communityList.addAll(communities);
    activity.communityAdapter.notifyDataSetChanged();
    // onCommunitiesLoaded runs before totalCount is updated, so it still sees the previous total.
    activity.onCommunitiesLoaded();
    activity.totalCount = getTotalCount();
    PullToRefreshLayout pullToRefreshLayout = activity.pullToRefreshLayout;
    if (pullToRefreshLayout != null) {
      pullToRefreshLayout.finishRefresh();
      activity.pullToRefreshLayout.finishLoadMore();
    }
  }
}
