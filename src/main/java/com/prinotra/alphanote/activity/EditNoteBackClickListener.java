/*
 * Debounced click handler that the note editor's view binding wires to a view.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditNoteBackClickListener extends DebouncingOnClickListener {

    final EditNoteActivity_ViewBinding binding;
    final EditNoteActivity activity;

    EditNoteBackClickListener(EditNoteActivity_ViewBinding binding, EditNoteActivity activity) {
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
