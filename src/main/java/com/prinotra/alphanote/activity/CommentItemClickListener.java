/*
 * Handles a tap on an item in CommentActivity's comment list. It records the tapped position and
 * the reply target on the activity. If the comment's author is the current user, it opens an
 * action dialog with delete and reply. Otherwise it opens the comment input dialog with a hint
 * naming that author. No dialog opens for a comment without an id or when there is no current
 * user.
 */
package com.prinotra.alphanote.activity;

import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.Comment;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.widget.CustomLongClickDialog;

class CommentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final CommentActivity activity;

    CommentItemClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes comments directly. It is stored before any dialog opens, for the
        // delete handler to use.
        this.activity.selectedPosition = position;
        Comment comment = (Comment) activity.comments.get(position);
        // Comments with an empty id open nothing, although selectedPosition has already been
        // updated.
        if (view != null && StringUtil.isNotEmpty(comment.getId())) {
            // The reply target ids are set on every tap on a comment with an id, before either
            // branch below runs.
            this.activity.replyCommentId = comment.getId();
            activity.replyUserId = comment.getUserId();

            if (activity.currentUser != null) {
                // 如果是自己的评论则弹出对话框删除
                if (comment.getUserId().equalsIgnoreCase(activity.currentUser.getUserId())) {
                    activity.longClickDialog = new CustomLongClickDialog(activity);
                    if (activity.longClickDialog != null)
                        activity.longClickDialog.dismiss();
                    activity.longClickDialog.show();
                    activity.longClickDialog.showDoMode();
                    // Each listener is given the tapped position or comment directly.
                    activity.longClickDialog.setDeleteListener(new CommentItemDeleteClickListener(this, position));
                    activity.longClickDialog.setCommentListener(new CommentItemReplyClickListener(this, comment));
                } else {
                    activity.replyUserName = comment.getUserName();
                    activity.commentDialog.setHint2(String.format(activity.getResources().getString(R.string.dialog_comment_reply).toString(), comment.getUserName()));
                    // Forces the soft keyboard to show together with the reply dialog.
                    activity.commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    activity.commentDialog.show();
                }
            }
        }
    }
}
