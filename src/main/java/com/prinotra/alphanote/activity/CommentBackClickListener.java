/*
 * Debounced click handler for the comment screen, built by that screen's view binding.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentBackClickListener extends DebouncingOnClickListener {

    final CommentActivity_ViewBinding binding;
    final CommentActivity activity;

    CommentBackClickListener(CommentActivity_ViewBinding binding, CommentActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed on, so onViewClicked can branch on the view's id.
        activity.onViewClicked(view);
    }
}
