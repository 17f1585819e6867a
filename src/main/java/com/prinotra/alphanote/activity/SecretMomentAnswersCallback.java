/*
 * Loads the answer list for the secret-moment answers activity. Success replaces the list
 * wholesale and refreshes the adapter. Failure stops the pull-to-refresh spinners and then either
 * hands off to MainActivity or shows the server message.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.SecretAnswer;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;

import java.util.Collection;
import java.util.List;

class SecretMomentAnswersCallback extends NoteResultCallback<NoteResult<List<SecretAnswer>>> {

    final SecretMomentAnswersActivity activity;

    SecretMomentAnswersCallback(SecretMomentAnswersActivity answersActivity, Context context) {
        super(context);
        activity = answersActivity;
    }

    @Override
    protected void onFailure(NoteResult<List<SecretAnswer>> noteResult) {
        if (activity.pullToRefreshLayout != null) {
            activity.pullToRefreshLayout.finishRefresh();
            activity.pullToRefreshLayout.finishLoadMore();
        }
        if (!noteResult.isSuccess) {
            // The result codes 5001 and 5002 are passed on to MainActivity as they are and close
            // this activity; any other message is shown as a toast.
            if (noteResult.resultMsg.equals("5001")) {
                MainActivity.launchWithExtra(activity, 5001);
                activity.finish();
            } else if (noteResult.resultMsg.equals("5002")) {
                MainActivity.launchWithExtra(activity, 5002);
                activity.finish();
            } else {
                ToastUtil.showLongToast(activity, noteResult.resultMsg);
            }
        }
    }

    @Override
    protected void onSuccess(Object o) {
        // Clearing first means a null or non-list payload leaves an empty list; the spinners are
        // stopped only when a list arrives.
        activity.answers.clear();
        if (o != null && (o instanceof List)) {
            activity.answers.addAll((Collection) o);
            if (activity.pullToRefreshLayout != null) {
                activity.pullToRefreshLayout.finishRefresh();
                activity.pullToRefreshLayout.finishLoadMore();
            }
        }
        activity.answerAdapter.notifyDataSetChanged();
    }
}
