/*
 * Server callback for liking one comment. It keeps the comment object and its adapter position so
 * only that row is redrawn.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.Comment;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;

/**
 * Marks one comment as liked locally once the server confirms, then redraws that row.
 */
class CommentLikeCallback extends NoteResultCallback<Object> {
    final CommentActivity activity;
    final Comment comment;
    final int position;

    CommentLikeCallback(CommentActivity activity, Context context, Comment comment, int position) {
        super(context);
        this.activity = activity;
        this.comment = comment;
        this.position = position;
    }

    @Override
    protected void onSuccess(Object result) {
        // The count is raised locally by one, so 4 becomes 5, rather than read back from the
        // server.
        comment.setMyLike(true);
        comment.setLikeNum(comment.getLikeNum() + 1);
        activity.commentAdapter.notifyItemChanged(position);
    }

    @Override
    protected void onFailure(Object result) {
        // On failure the comment is left as it was and only a fixed toast is shown.
        ToastUtil.showLongToast(activity, "点赞失败");
    }
}
