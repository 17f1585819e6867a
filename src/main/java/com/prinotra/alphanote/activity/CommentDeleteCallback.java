/*
 * Applies a confirmed comment or reply deletion to the comment screen's list. The action type,
 * positions and activity are captured when the request is made, so onSuccess edits the list at
 * those indexes. Failures only show the server's message.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;

/**
 * Removes a deleted comment (actionType 0) or a deleted reply (actionType 1, replyPosition inside
 * the comment at position) from the list, then reloads the count.
 */
class CommentDeleteCallback extends NoteResultCallback<NoteResult<Object>> {
    final CommentActivity activity;
    final int actionType;
    final int position;
    final int replyPosition;

    CommentDeleteCallback(CommentActivity activity, Context context, int actionType, int position, int replyPosition) {
        super(context);
        this.activity = activity;
        this.actionType = actionType;
        this.position = position;
        this.replyPosition = replyPosition;
    }

    @Override
    protected void onSuccess(Object result) {
        // Removing a comment shifts every later row, so the whole adapter is refreshed. Removing a
        // reply changes only its parent row.
        if (actionType == 0) {
            activity.comments.remove(position);
            activity.commentAdapter.notifyDataSetChanged();
        } else {
            activity.comments.get(position).getReplyList().remove(replyPosition);
            activity.commentAdapter.notifyItemChanged(position);
        }
        // Called on both branches, after the local list has been changed.
        activity.loadComments();
    }

    @Override
    protected void onFailure(NoteResult<Object> result) {
        ToastUtil.showLongToast(activity, result.resultMsg);
    }
}
