/*
 * Turns a tap on a comment's reply option into a reply prompt: the comment author becomes the
 * activity's reply target and fills the formatted reply hint, then the comment dialog opens and
 * the long-press dialog closes.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.Comment;

class CommentReplyClickListener implements View.OnClickListener {
    final CommentActivity activity;
    final Comment comment;

    CommentReplyClickListener(CommentActivity commentActivity, Comment comment) {
        this.activity = commentActivity;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        CommentActivity activity = this.activity;
        activity.replyUserName = this.comment.getUserName();
        CommentActivity activity2 = this.activity;
        activity2.commentDialog.setHint2(String.format(activity2.getResources().getString(R.string.dialog_comment_reply).toString(), new Object[]{this.comment.getUserName()}));
        // Mode 5 is the platform's always-visible soft-input state, so the keyboard opens with the
        // dialog.
        this.activity.commentDialog.getWindow().setSoftInputMode(5);
        this.activity.commentDialog.show();
        this.activity.longClickDialog.dismiss();
    }
}
