/*
 * Handles the result of deleting a shared note. Either way it first hides the loading dialog. On
 * failure it shows a failure toast. On success it returns result code 38 with the list position,
 * shows a success toast and finishes the activity.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

class DeleteCallback extends NoteResultCallback<NoteResult<Object>> {
    final DeleteConfirmClickListener listener;

    DeleteCallback(DeleteConfirmClickListener deleteConfirmClickListener, Context context) {
        super(context);
        this.listener = deleteConfirmClickListener;
    }

    @Override
    protected void onFailure(NoteResult<Object> result) {
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showToastRes(listener.helper.activity, R.string.list_long_click_delete_fail, 1);
    }

    @Override
    protected void onSuccess(Object data) {
        FreshLoadingDialogUtil.dismiss();
        Intent intent = new Intent();
        // The position tells the starting screen which list entry the deleted note held.
        intent.putExtra("remove_position", listener.helper.activity.listPosition);
        // setResult has to come before finish, or the starting activity will not receive the code
        // and extra.
        listener.helper.activity.setResult(38, intent);
        ToastUtil.showToastRes(listener.helper.activity, R.string.list_long_click_delete_success, 0);
        listener.helper.activity.finish();
    }
}
