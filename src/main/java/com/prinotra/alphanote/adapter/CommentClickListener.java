/*
 * Opens CommentActivity for a result when a comment row is clicked, passing the adapter's
 * commentId and true.
 */
package com.prinotra.alphanote.adapter;

import android.app.Activity;
import android.view.View;

import com.prinotra.alphanote.activity.CommentActivity;

class CommentClickListener implements View.OnClickListener {

    final CommentAdapter.CommentViewHolder outer;
    final CommentAdapter adapter;

    CommentClickListener(CommentAdapter.CommentViewHolder outer, CommentAdapter adapter) {
        this.outer = outer;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be an Activity, or this cast throws ClassCastException.
        CommentActivity.startForResult((Activity) adapter.context, adapter.commentId, true);
    }
}
