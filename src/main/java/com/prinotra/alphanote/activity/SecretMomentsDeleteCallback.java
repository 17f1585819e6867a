/*
 * Handles the reply to deleting the moment at one list position in SecretMomentsActivity. Both
 * outcomes dismiss the loading dialog. On success, the item is removed from the activity's list
 * and the adapter is told about that position. On failure, codes 5001 and 5002 open MainActivity
 * with that code and close this screen, and any other message is shown as a toast.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

class SecretMomentsDeleteCallback extends NoteResultCallback<NoteResult<String>> {
    final SecretMomentsActivity activity;
    /**
     * Index into the activity's items at the time the delete was requested.
     */
    final int position;

    SecretMomentsDeleteCallback(SecretMomentsActivity secretMomentsActivity, Context context, int position) {
        super(context);
        this.activity = secretMomentsActivity;
        this.position = position;
    }

    @Override
    protected void onFailure(NoteResult<String> noteResult) {
        FreshLoadingDialogUtil.dismiss();
        // Only results whose isSuccess is false are handled further; otherwise the dialog
        // dismissal is the only effect.
        if (!noteResult.isSuccess) {
            // resultMsg is dereferenced for the comparison, so it must be non-null on this path.
            if (noteResult.resultMsg.equals("5001")) {
                MainActivity.launchWithExtra(this.activity, 5001);
                this.activity.finish();
            } else if (noteResult.resultMsg.equals("5002")) {
                MainActivity.launchWithExtra(this.activity, 5002);
                this.activity.finish();
            } else {
                ToastUtil.showLongToast(this.activity, noteResult.resultMsg);
            }
        }
    }

    @Override
    protected void onSuccess(Object data) {
        FreshLoadingDialogUtil.dismiss();
        // position must still match the item's index. remove(int) shifts later items down, so
        // deleting index 2 of 5 moves old indexes 3 and 4 to 2 and 3.
        this.activity.items.remove(this.position);
        this.activity.itemAdapter.notifyItemRemoved(this.position);
        ToastUtil.showShortToastRes(this.activity, R.string.dialog_confirm_moment_delete_success);
    }
}
