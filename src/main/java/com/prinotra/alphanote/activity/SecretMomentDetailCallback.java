/*
 * Reacts to the like request on SecretMomentDetailActivity. Success switches the button to its
 * liked state and adds the current user to the displayed likes. A failure either hands a 5001 or
 * 5002 message to MainActivity and closes the screen, or shows the message as a toast.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;

/**
 * Handles the result of liking the moment on the detail screen.
 */
class SecretMomentDetailCallback extends NoteResultCallback<NoteResult<Object>> {
    final SecretMomentDetailActivity activity;

    SecretMomentDetailCallback(SecretMomentDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object result) {
        activity.showLikedButton();
        activity.addSelfToLikes();
    }

    @Override
    protected void onFailure(NoteResult<Object> result) {
        // Nothing happens for a failure whose result still reports isSuccess as true.
        if (!result.isSuccess) {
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
}
