package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Extends ButterKnife's debouncing listener, so rapid repeat clicks are ignored; each click is
 * forwarded to onViewClicked.
 */
class EditArticleClickListener2 extends DebouncingOnClickListener {
    final EditArticleActivity_ViewBinding binding;
    final EditArticleActivity activity;

    EditArticleClickListener2(EditArticleActivity_ViewBinding binding, EditArticleActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
