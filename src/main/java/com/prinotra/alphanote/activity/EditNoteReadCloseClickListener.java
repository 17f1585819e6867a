/*
 * Created by the EditNoteActivity view binding for one bound view. The tapped view goes to
 * onViewClicked, which chooses the action from it.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to the note editor activity. The binding reference is held but not
 * used here.
 */
class EditNoteReadCloseClickListener extends DebouncingOnClickListener {
    final EditNoteActivity_ViewBinding binding;
    final EditNoteActivity activity;

    EditNoteReadCloseClickListener(EditNoteActivity_ViewBinding binding, EditNoteActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
