/*
 * Result callback for deleting a comment: success refreshes the screen and shows a short toast. A
 * failed result whose message is the code 5001 or 5002 relaunches the main screen with that code
 * and finishes this one; any other message is shown as a long toast.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;

class SecretMomentErrorCallback extends NoteResultCallback<NoteResult<String>> {

    final SecretMomentOwnersQuestionsActivity activity;

    SecretMomentErrorCallback(SecretMomentOwnersQuestionsActivity ownersQuestionsActivity, Context context) {
        super(context);
        this.activity = ownersQuestionsActivity;
    }

    @Override
    protected void onFailure(NoteResult<String> result) {
        // A result passed here that is marked as successful is ignored.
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

    @Override
    protected void onSuccess(Object o) {
        activity.refresh();
        ToastUtil.showShortToast(activity, "Comment Deleted");
    }
}
