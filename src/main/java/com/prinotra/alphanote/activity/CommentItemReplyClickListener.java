/*
 * Click action for the reply entry of a comment's long-press menu. It closes that menu and stores
 * the replied-to user's name on the comment screen. It then sets the reply dialog's hint by
 * formatting a string resource with that name, and opens the dialog with the keyboard up.
 */
package com.prinotra.alphanote.activity;

import android.view.View;
import android.view.WindowManager;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.Comment;

class CommentItemReplyClickListener implements View.OnClickListener {
    final CommentItemClickListener owner;
    /**
     * The comment being replied to; only its user name is read.
     */
    final Comment comment;

    CommentItemReplyClickListener(CommentItemClickListener commentItemClickListener, Comment comment1) {
        owner = commentItemClickListener;
        comment = comment1;
    }

    @Override
    public void onClick(View v1) {
        // Closes the action menu before opening the reply dialog.
        owner.activity.longClickDialog.dismiss();
        // The replied-to name is stored so the reply can use it later.
        owner.activity.replyUserName = comment.getUserName();
        // 处理回复操作
        owner.activity.commentDialog.setHint2(String.format(owner.activity.getResources().getString(R.string.dialog_comment_reply).toString(), comment.getUserName()));
        // Forces the soft keyboard to show, so the user can type the reply right away.
        owner.activity.commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Shown last, after the hint and the soft-input mode are set, so it opens with both in
        // place.
        owner.activity.commentDialog.show();
    }
}
