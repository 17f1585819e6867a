/*
 * Click action for the delete entry of a comment's long-press menu. It holds the owning
 * CommentItemClickListener and the row position.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * Delete action: closes the dialog first, then calls deleteComment for this position.
 */
class CommentItemDeleteClickListener implements View.OnClickListener {
    final CommentItemClickListener holder;
    final int position;

    CommentItemDeleteClickListener(CommentItemClickListener holder,
                                int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before deleteComment runs, so the menu closes even if the delete later fails.
        holder.activity.longClickDialog.dismiss();
        // Arguments 0 and -1 are fixed; only position changes between items.
        holder.activity.deleteComment(0,position,-1);
    }
}
