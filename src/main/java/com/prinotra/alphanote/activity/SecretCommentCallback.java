/*
 * Network callback for posting a comment on a secret moment: success clears and closes the comment
 * dialog before refreshing the questions activity.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.SecretMomentComment;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;

class SecretCommentCallback extends NoteResultCallback<NoteResult<SecretMomentComment>> {
    final SecretMomentOwnersQuestionsActivity activity;

    SecretCommentCallback(SecretMomentOwnersQuestionsActivity _activity, Context context) {
        super(context);
        activity = _activity;
    }

    @Override
    protected void onSuccess(Object data) {
        activity.commentDialog.clearContent();
        activity.commentDialog.dismiss();
        activity.refresh();

    }

    @Override
    protected void onFailure(NoteResult<SecretMomentComment> response) {
        // Nothing happens when the response is marked successful; otherwise messages 5001 and 5002
        // send the user to MainActivity with that code and close this screen, and other messages
        // appear as a long toast.
        if (!response.isSuccess) {
            if (response.resultMsg.equals("5001")) {
                MainActivity.launchWithExtra(activity, 5001);
                activity.finish();
            } else if (response.resultMsg.equals("5002")) {
                MainActivity.launchWithExtra(activity, 5002);
                activity.finish();
            } else {
                ToastUtil.showLongToast(activity, response.resultMsg);
            }
        }
    }
}
