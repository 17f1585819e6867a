/*
 * Debounced click handler created by the edit-article view binding: DebouncingOnClickListener
 * suppresses rapid repeat clicks, and each accepted click passes the tapped view to
 * EditArticleActivity.onViewClicked, which chooses the action by view.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditArticleAltClickAction extends DebouncingOnClickListener {
    final EditArticleActivity_ViewBinding binding;
    final EditArticleActivity target;

    EditArticleAltClickAction(EditArticleActivity_ViewBinding editArticleActivity_ViewBinding, EditArticleActivity editArticleActivity) {
        this.binding = editArticleActivity_ViewBinding;
        this.target = editArticleActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
