/*
 * Debounced click listener for EditNoteActivity's bound views that forwards each click to the
 * activity's onViewClicked. DebouncingOnClickListener drops clicks that come too soon after a
 * previous one.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditNoteButtonListener extends DebouncingOnClickListener {
    final EditNoteActivity_ViewBinding binding;
    final EditNoteActivity activity;
    EditNoteButtonListener(final EditNoteActivity_ViewBinding binding, final EditNoteActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
