/*
 * Handles the reply to an unlike request on the secret questions screen. On success it refreshes
 * and shows a short toast. On failure, codes 5001 and 5002 relaunch MainActivity with that code
 * and finish this screen, and any other message is shown as a long toast.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;

class SecretUnlikeCallback extends NoteResultCallback<NoteResult<String>> {
    final SecretMomentOwnersQuestionsActivity activity;

    SecretUnlikeCallback(SecretMomentOwnersQuestionsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onFailure(NoteResult<String> result) {
        // Nothing happens unless isSuccess is false.
        if (!result.isSuccess) {
            // The codes are compared as strings in resultMsg, not as numbers.
            if (result.resultMsg.equals("5001")) {
                MainActivity.launchWithExtra(activity, 5001);
                activity.finish();
            } else if (result.resultMsg.equals("5002")) {
                MainActivity.launchWithExtra(activity, 5002);
                activity.finish();
            } else {
                ToastUtil.showLongToast(activity, result.resultMsg);
            }
        }
    }

    @Override
    protected void onSuccess(Object data) {
        activity.refresh();
        ToastUtil.showShortToastRes(activity, R.string.secret_not_like_success);
    }
}
