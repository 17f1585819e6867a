package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditNoteGoneClickListener extends DebouncingOnClickListener {
    final EditNoteActivity_ViewBinding binding;
    final EditNoteActivity activity;

    EditNoteGoneClickListener(EditNoteActivity_ViewBinding binding, EditNoteActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
