package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.a.b_2;

/**
 * View-binding click listener passing another EditNoteActivity view's clicks to onViewClicked.
 */
class EditNoteButtonListener extends b_2 {
    final EditNoteActivity_ViewBinding binding;
    final EditNoteActivity activity;
    EditNoteButtonListener(final EditNoteActivity_ViewBinding binding, final EditNoteActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        activity.onViewClicked(view);
    }
}
