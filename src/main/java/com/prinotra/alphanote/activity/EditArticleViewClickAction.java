/*
 * Second debounced click handler from the same view binding; accepted clicks go to the shared
 * EditArticleActivity.onViewClicked, so the view passed in decides what happens, not this class.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditArticleViewClickAction extends DebouncingOnClickListener {
    final EditArticleActivity_ViewBinding binding;
    final EditArticleActivity target;

    EditArticleViewClickAction(EditArticleActivity_ViewBinding editArticleActivity_ViewBinding, EditArticleActivity editArticleActivity) {
        this.binding = editArticleActivity_ViewBinding;
        this.target = editArticleActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
