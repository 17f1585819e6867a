/*
 * Applies a successful unlike to the local comment list: it clears the comment's own-like flag,
 * lowers its like count, and redraws only the adapter row at the stored position. On failure the
 * comment is left unchanged and a long toast is shown.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.Comment;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;

class CommentUnlikeCallback extends NoteResultCallback<Object> {
    final CommentActivity activity;
    final Comment comment;
    final int position;

    CommentUnlikeCallback(CommentActivity activity, Context context, Comment comment, int position) {
        super(context);
        this.activity = activity;
        this.comment = comment;
        this.position = position;
    }

    @Override
    protected void onSuccess(Object result) {
        comment.setMyLike(false);
        int likeNumInt = comment.getLikeNum();
        // The count never goes below zero: 5 becomes 4, while 0 stays 0 rather than becoming -1.
        if (likeNumInt > 0) {
            comment.setLikeNum(likeNumInt - 1);
        } else {
            comment.setLikeNum(0);
        }
        activity.commentAdapter.notifyItemChanged(position);
    }

    @Override
    protected void onFailure(Object result) {
        ToastUtil.showLongToast(activity, "取消点赞失败");
    }
}
