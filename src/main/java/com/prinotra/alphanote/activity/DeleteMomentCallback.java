/*
 * Network callback for deleting a moment: on success it refreshes the questions activity and shows
 * a short confirmation toast, and on failure it acts on the result message.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;

class DeleteMomentCallback extends NoteResultCallback<NoteResult<String>> {
    final SecretMomentOwnersQuestionsActivity activity;

    DeleteMomentCallback(SecretMomentOwnersQuestionsActivity _activity, Context context) {
        super(context);
        activity = _activity;
    }

    @Override
    protected void onSuccess(Object data) {
        activity.refresh();
        ToastUtil.showShortToast(activity, "Moment Deleted");
    }

    @Override
    protected void onFailure(NoteResult<String> response) {
        if (!response.isSuccess) {
            // Result messages 5001 and 5002 relaunch MainActivity with that code as an extra and
            // finish this screen; any other message is shown as a long toast.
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
