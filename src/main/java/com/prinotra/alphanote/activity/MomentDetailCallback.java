/*
 * Network callback for a delete request from SecretMomentDetailActivity. The success path toasts,
 * sends a broadcast keyed by the activity's itemId under EXTRA_MOMENT_ID, and then finishes. The
 * failure path branches on resultMsg, sending the user either back to MainActivity or to a toast.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;

/**
 * Handles the server's reply to deleting a secret moment; on success it broadcasts the deleted id
 * and closes the detail screen.
 */
class MomentDetailCallback extends NoteResultCallback<NoteResult<String>> {

    final SecretMomentDetailActivity activity;

    MomentDetailCallback(SecretMomentDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object response) {
        ToastUtil.showShortToastRes(activity, R.string.dialog_confirm_moment_delete_success);
        // Listeners registered for this action receive the moment id, so a list showing the moment
        // can drop it without reloading.
        Intent intent = new Intent("com.alphanote.secret.moment.delete.moment");
        intent.putExtra(SecretMomentDetailActivity.EXTRA_MOMENT_ID, activity.itemId);
        activity.sendBroadcast(intent);
        // finish comes after sendBroadcast, so receivers are notified before this screen closes.
        activity.finish();
    }

    @Override
    protected void onFailure(NoteResult<String> response) {
        // A response reaching onFailure with isSuccess set does nothing. resultMsg is compared
        // with equals, so it must not be null on a failed response.
        if (!response.isSuccess){
            // The result codes 5001 and 5002 each reopen MainActivity with that code and close
            // this screen; any other message is shown as a long toast.
            if (response.resultMsg.equals("5001")){
                MainActivity.launchWithExtra(activity, 5001);
                activity.finish();
            }else if (response.resultMsg.equals("5002")){
                MainActivity.launchWithExtra(activity, 5002);
                activity.finish();
            }else {
                ToastUtil.showLongToast(activity, response.resultMsg);
            }
        }
    }
}
