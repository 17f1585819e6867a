/*
 * Handles one page of secret-moment items for the list screen, and every outcome resets canLoad to
 * true and stops the pull-to-refresh spinners. On success it appends the page to items, stores the
 * total count and toggles the empty-state text. Load-more stays enabled only when totalCount is at
 * least pageSize. On failure it either relaunches MainActivity with code 5001 or 5002 and
 * finishes, or toasts the server message.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.view.View;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.SecretMomentItem;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;

import java.util.List;

class SecretMomentsCallback extends NoteResultCallback<NoteResult<List<SecretMomentItem>>> {
    final SecretMomentsActivity activity;
    SecretMomentsCallback(SecretMomentsActivity activity, Context context) {
        super(context);
        this.activity=activity;
    }

    @Override
    protected void onFailure(NoteResult<List<SecretMomentItem>> secretMomentItemNoteResult) {
        activity.canLoad = true;
        if (activity.pullToRefreshLayout != null) {
            activity.pullToRefreshLayout.finishRefresh();
            activity.pullToRefreshLayout.finishLoadMore();
        }
        // resultMsg is either one of the two codes passed on to MainActivity as an extra, or a
        // message shown as is.
        if (!secretMomentItemNoteResult.isSuccess) {
            if (secretMomentItemNoteResult.resultMsg.equals("5001")) {
                MainActivity.launchWithExtra(activity, 5001);
                activity.finish();
            } else if (secretMomentItemNoteResult.resultMsg.equals("5002")) {
                MainActivity.launchWithExtra(activity, 5002);
                activity.finish();
            } else {
                ToastUtil.showLongToast(activity, secretMomentItemNoteResult.resultMsg);
            }
        }

    }

    @Override
    protected void onSuccess(Object result) {
        activity.canLoad = true;
        // totalCount comes from the inherited getTotalCount and is set even when result is null.
        activity.totalCount = getTotalCount();
        if (result != null) {
            // A result that is not a List is ignored and leaves items unchanged.
            if (result instanceof List) {
                activity.items.addAll((List) result);
                activity.itemAdapter.notifyDataSetChanged();
                if (activity.page == 1 && activity.items.size() > 0) {
                    if (activity.recyclerView != null) {
                        activity.recyclerView.scrollToPosition(-1);
                    }
                }
            }

        }

        if (activity.items.isEmpty()) {
            if (activity.nodataTv != null) {
                activity.nodataTv.setVisibility(View.VISIBLE);
            }
        } else {
            if (activity.nodataTv != null) {
                activity.nodataTv.setVisibility(View.GONE);
            }
        }
        if (activity.pullToRefreshLayout != null) {
            // Example: pageSize 20 with totalCount 20 keeps load-more enabled, while totalCount 19
            // turns it off.
            activity.pullToRefreshLayout.setCanLoadMore(activity.totalCount >= activity.pageSize);
            activity.pullToRefreshLayout.finishRefresh();
            activity.pullToRefreshLayout.finishLoadMore();
        }

    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        activity.canLoad = true;
        if (activity.pullToRefreshLayout != null) {
            activity.pullToRefreshLayout.finishRefresh();
            activity.pullToRefreshLayout.finishLoadMore();
        }

    }
}
