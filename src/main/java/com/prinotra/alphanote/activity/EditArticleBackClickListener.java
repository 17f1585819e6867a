/*
 * Debounced click handler that the article editor's view binding wires to a view.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditArticleBackClickListener extends DebouncingOnClickListener {

    final EditArticleActivity_ViewBinding binding;
    final EditArticleActivity activity;

    EditArticleBackClickListener(EditArticleActivity_ViewBinding binding, EditArticleActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view is forwarded so the activity's shared onViewClicked can tell which control
        // fired.
        activity.onViewClicked(view);
    }
}
