/*
 * Handles the server reply to deleting a secret-moment comment. The failure handling matches the
 * comment callback: 5001 or 5002 reopens MainActivity and closes the screen, and other messages
 * are toasted. Success removes the comment at the stored position.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;

class SecretMomentDeleteCallback extends NoteResultCallback<NoteResult<String>> {
    final SecretMomentDetailActivity activity;
    final int position;

    SecretMomentDeleteCallback(SecretMomentDetailActivity secretMomentDetailActivity, Context context, int position) {
        super(context);
        this.activity = secretMomentDetailActivity;
        this.position = position;
    }

    @Override
    protected void onFailure(NoteResult<String> noteResult) {
        if (!noteResult.isSuccess) {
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
        // The position was fixed when the request was made, so it must still point to the same
        // comment when the reply arrives.
        this.activity.removeCommentAt(this.position);
        ToastUtil.showShortToastRes(this.activity, R.string.secret_delete_comment_success);
    }
}
