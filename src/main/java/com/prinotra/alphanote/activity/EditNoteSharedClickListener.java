/*
 * Listener that the EditNoteActivity view binding attaches to a bound view. It keeps the binding
 * and the activity, and the view given to onViewClicked tells which control was tapped.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends debounced clicks from the bound views to the note editor's onViewClicked.
 */
class EditNoteSharedClickListener extends DebouncingOnClickListener {
    final EditNoteActivity_ViewBinding binding;

    final EditNoteActivity activity;

    EditNoteSharedClickListener(EditNoteActivity_ViewBinding binding, EditNoteActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
