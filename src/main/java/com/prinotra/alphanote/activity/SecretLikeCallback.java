/*
 * Handles the reply to a like request on the secret questions screen. On success it refreshes the
 * screen and shows a short confirmation toast. On failure, the codes 5001 and 5002 send the user
 * to MainActivity and close this screen, and any other message is shown as a toast.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;

class SecretLikeCallback extends NoteResultCallback<NoteResult<Object>> {
    final SecretMomentOwnersQuestionsActivity activity;

    SecretLikeCallback(SecretMomentOwnersQuestionsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onFailure(NoteResult<Object> result) {
        // Failure handling acts only when isSuccess is false.
        if (!result.isSuccess) {
            // The codes arrive in resultMsg; each one relaunches MainActivity carrying that same
            // code.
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
        // Refreshes before the toast so the screen shows the new like state.
        activity.refresh();
        ToastUtil.showShortToastRes(activity, R.string.secret_like_success);
    }
}
