package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * Deletes the comment selected in the options dialog.
 */
class CommentDeleteClickListener implements View.OnClickListener {
    final CommentActivity activity;
    final int position;

    CommentDeleteClickListener(CommentActivity commentActivity, int i) {
        this.activity = commentActivity;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        CommentActivity commentActivity = this.activity;
        // 1 deletes a reply: the parent comment's position comes from the activity, the reply's
        // index from this listener.
        commentActivity.deleteComment(1, commentActivity.selectedPosition, this.position);
        this.activity.longClickDialog.dismiss();
    }
}
