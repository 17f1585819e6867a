/*
 * Handles the server reply to posting a comment on a secret moment. Failure codes 5001 and 5002 in
 * resultMsg reopen MainActivity with that number and close this screen, and any other message is
 * shown as a toast. On success, the returned comment's id is copied onto the locally built comment
 * before it is added to the activity's list.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.SecretMomentComment;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;

class SecretMomentCommentCallback extends NoteResultCallback<NoteResult<SecretMomentComment>> {
    final SecretMomentDetailActivity activity;
    final SecretMomentComment comment;

    SecretMomentCommentCallback(SecretMomentDetailActivity secretMomentDetailActivity, Context context, SecretMomentComment secretMomentComment) {
        super(context);
        this.activity = secretMomentDetailActivity;
        this.comment = secretMomentComment;
    }

    @Override
    protected void onFailure(NoteResult<SecretMomentComment> noteResult) {
        if (!noteResult.isSuccess) {
            // The codes arrive as text in resultMsg, and each is passed on to MainActivity as the
            // matching integer.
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
        if (data != null) {
            // Only the id is taken from the returned data; without data, nothing is added, but the
            // success toast still shows.
            this.comment.setId(((SecretMomentComment) data).getId());
            this.activity.addComment(this.comment);
        }
        ToastUtil.showShortToastRes(this.activity, R.string.secret_add_comment_success);
    }
}
