/*
 * Reacts to the reply of a request made from SecretMomentDetailActivity: success puts the like
 * button back and drops the current user from the shown likes, and failure is routed by its
 * message. All UI work goes through the held activity, so the callback must be built with the
 * screen it updates.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;

/**
 * Handles the result of a secret-moment detail request: on success it refreshes, on failure it
 * routes by result message.
 */
class SecretMomentDetailUnlikeCallback extends NoteResultCallback<NoteResult<String>> {
    /**
     * Screen the reply is applied to; both handlers reach the UI and finish() only through this
     * reference.
     */
    final SecretMomentDetailActivity activity;

    SecretMomentDetailUnlikeCallback(SecretMomentDetailActivity activity, Context context) {
        // The context goes only to the NoteResultCallback base; the updates below use activity.
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object result) {
        // State is refreshed before data, which is the order the calls are made.
        activity.showLikeButton();
        activity.removeSelfFromLikes();
    }

    @Override
    protected void onFailure(NoteResult<String> result) {
        // resultMsg is compared with equals on itself, so a failed result with a null message
        // throws here.
        if (!result.isSuccess) {
            // Messages "5001" and "5002" reopen MainActivity with that code and close this screen;
            // any other message is shown as a toast.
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
