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
        // The list is cleared before refilling, so a payload that is not a List leaves it empty
        // and shows the no-data text.
        activity.items.clear();
        if (t != null && t instanceof List) {
            activity.items.addAll((List<SecretMomentItem>) t);
        }
        activity.adapter.notifyDataSetChanged();
        // The refresh layout is stopped on both success and failure so its indicator does not keep
        // spinning.
        if (activity.pullToRefreshLayout != null) {
            activity.pullToRefreshLayout.finishRefresh();
            activity.pullToRefreshLayout.finishLoadMore();
        }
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
        if (!t.isSuccess) {
            // resultMsg "5001" or "5002" relaunches MainActivity with that code as extra and
            // closes this screen; any other message is shown as a toast. resultMsg must not be
            // null here.
            if (t.resultMsg.equals("5001")) {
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
