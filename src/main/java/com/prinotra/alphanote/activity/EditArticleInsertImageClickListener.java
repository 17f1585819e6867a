/*
 * Click listener that the EditArticleActivity view binding puts on one bound view. It holds the
 * binding and the activity, and the activity chooses the action from the view passed to
 * onViewClicked.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Extends ButterKnife's debouncing listener, so rapid repeat clicks are ignored; each click is
 * forwarded to onViewClicked.
 */
class EditArticleInsertImageClickListener extends DebouncingOnClickListener {
    final EditArticleActivity_ViewBinding binding;
    final EditArticleActivity activity;

    EditArticleInsertImageClickListener(EditArticleActivity_ViewBinding binding, EditArticleActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
