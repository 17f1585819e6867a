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
        // The 1 is passed through as given; the comment id comes from the activity, not from this
        // listener.
        commentActivity.deleteComment(1, commentActivity.commentId, this.position);
        this.activity.optionsDialog.dismiss();
    }
}
