/*
 * A ButterKnife debounced click action. It forwards each click it accepts on a bound view to
 * EditNoteActivity.onViewClicked, passing that view, and keeps the view-binding reference
 * alongside the activity.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditNoteClickAction extends DebouncingOnClickListener {
    final EditNoteActivity_ViewBinding binding;
    final EditNoteActivity activity;

    EditNoteClickAction(EditNoteActivity_ViewBinding editNoteActivity_ViewBinding, EditNoteActivity editNoteActivity) {
        this.binding = editNoteActivity_ViewBinding;
        this.activity = editNoteActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
