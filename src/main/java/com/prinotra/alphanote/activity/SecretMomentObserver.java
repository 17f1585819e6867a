/*
 * Applies one page of moments to SecretMomentOwnersQuestionsActivity. On success it merges the
 * page into the activity's items, refreshes the adapter, stores the total count, ends any
 * pull-to-refresh or load-more animation and shows or hides the empty-state text. On failure it
 * ends those animations and, for an unsuccessful result, either opens MainActivity with code 5001
 * or 5002 and finishes, or shows the message as a toast.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.view.View;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.SecretMomentItem;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.List;

/**
 * 获取动态列表
 */
class SecretMomentObserver extends NoteResultCallback<NoteResult<List<SecretMomentItem>>> {

    final SecretMomentOwnersQuestionsActivity activity;

    SecretMomentObserver(SecretMomentOwnersQuestionsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object t) {
        // Page 1 replaces the list, and later pages are added to it. A payload that is not a List
        // adds nothing.
        if (activity.pageNumber == 1) {
            activity.items.clear();
        }
        // The instanceof test already rejects null, and the cast is unchecked, so the element
        // types are not verified.
        if (t != null && t instanceof List) {
            activity.items.addAll((List<SecretMomentItem>) t);
        }
        activity.adapter.notifyDataSetChanged();
        // totalCount comes from the base callback's getTotalCount, not from items.size().
        activity.totalCount = getTotalCount();
        if (activity.pullToRefreshLayout != null) {
            activity.pullToRefreshLayout.finishRefresh();
            activity.pullToRefreshLayout.finishLoadMore();
        }
        // The empty check runs on the merged list, so an empty later page keeps the text hidden
        // when earlier pages loaded items.
        if (activity.items.isEmpty()) {
            activity.noDataTv.setVisibility(View.VISIBLE);
        } else {
            activity.noDataTv.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onFailure(NoteResult<List<SecretMomentItem>> t) {
        if (activity.pullToRefreshLayout != null) {
            activity.pullToRefreshLayout.finishRefresh();
            activity.pullToRefreshLayout.finishLoadMore();
        }
        // The codes are read from resultMsg, not a separate code field, and a result marked as
        // successful only stops the animations here.
        if (!t.isSuccess) {
            if (t.resultMsg.equals("5001")) {
                // Each redirect launches MainActivity with the code as an extra and then finishes
                // this screen.
                MainActivity.launchWithExtra(activity, 5001);
                activity.finish();
            } else if (t.resultMsg.equals("5002")) {
                MainActivity.launchWithExtra(activity, 5002);
                activity.finish();
            } else {
                ToastUtil.showLongToast(activity, t.resultMsg);
            }
        }
    }
}
