/*
 * Handles a page of the user's questions from the server. Page 1 replaces the list and later pages
 * append to it, then the adapter is refreshed. The pull-to-refresh layout's refresh and load-more
 * states are ended on both outcomes. On failure, codes 5001 and 5002 relaunch MainActivity with
 * that code and close this screen, and any other message is shown as a toast.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.SecretMomentItem;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.Collection;
import java.util.List;

class SecretMomentLoadCallback extends NoteResultCallback<NoteResult<List<SecretMomentItem>>> {

    final SecretMomentMyQuestionsActivity activity;

    SecretMomentLoadCallback(SecretMomentMyQuestionsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onFailure(NoteResult<List<SecretMomentItem>> result) {
        PullToRefreshLayout pullToRefreshLayout = activity.pullToRefreshLayout;
        // Both refresh and load-more are ended because the same callback serves both gestures.
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.finishRefresh();
            activity.pullToRefreshLayout.finishLoadMore();
        }
        if (!result.isSuccess) {
            // These codes arrive as strings in resultMsg, so they are compared with equals.
            if (result.resultMsg.equals("5001")) {
                MainActivity.launchWithExtra(activity, 5001);
                activity.finish();
            } else if (result.resultMsg.equals("5002")) {
                MainActivity.launchWithExtra(activity, 5002);
                activity.finish();
            } else {
                ToastUtil.showShortToast(activity, result.resultMsg);
            }
        }
    }

    @Override
    protected void onSuccess(Object data) {
        if (activity.pageNumber == 1) {
            activity.questions.clear();
        }
        // A null or non-list result adds nothing; on page 1 the list has still been cleared and
        // ends up empty.
        if (data != null && data instanceof List) {
            activity.questions.addAll((Collection<?
                    extends SecretMomentItem>) data);
        }
        activity.adapter.notifyDataSetChanged();
        PullToRefreshLayout pullToRefreshLayout = activity.pullToRefreshLayout;
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.finishRefresh();
            activity.pullToRefreshLayout.finishLoadMore();
        }
        // totalCount is taken from the base callback after each successful page.
        activity.totalCount = getTotalCount();
    }
}
