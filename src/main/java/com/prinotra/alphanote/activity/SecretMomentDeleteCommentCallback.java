/*
 * Handles the server reply to deleting a comment on a secret moment. On success it rebuilds the
 * comment list of the item at the activity's selectedPosition without the comment at the given
 * position, redraws that row and shows a toast. On failure it either sends the user back to
 * MainActivity with code 5001 or 5002 or shows the server message.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.SecretMomentItem;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;

import java.util.ArrayList;

class SecretMomentDeleteCommentCallback extends NoteResultCallback<NoteResult<String>> {
    final SecretMomentsActivity activity;
    final int position;

    SecretMomentDeleteCommentCallback(SecretMomentsActivity activity, Context context, int position) {
        super(context);
        this.activity = activity;
        this.position = position;
    }

    @Override
    protected void onFailure(NoteResult<String> noteResult) {
        if (!noteResult.isSuccess) {
            // resultMsg is compared as a string code and must be non-null here. 5001 and 5002
            // relaunch MainActivity with that number and close this screen; any other message is
            // shown as a long toast.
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
        // Two indexes are in play: selectedPosition picks the moment in items, and position is the
        // index of the comment inside that moment's list.
        SecretMomentItem secretMomentItem = this.activity.items.get(this.activity.selectedPosition);
        // Rebuild the comment list without the deleted comment
        ArrayList remainingComments = new ArrayList();
        // For example, comments [a, b, c] with position 1 become [a, c]; a position outside the
        // list keeps every comment.
        for (int i = 0; i < secretMomentItem.getCommentList().size(); i++) {
            if (i != this.position) {
                remainingComments.add(secretMomentItem.getCommentList().get(i));
            }
        }
        secretMomentItem.setCommentList(remainingComments);
        // Only the selected row is redrawn.
        this.activity.itemAdapter.notifyItemChanged(this.activity.selectedPosition);
        ToastUtil.showShortToastRes(this.activity, R.string.secret_delete_comment_success);
    }
}
