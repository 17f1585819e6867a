package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditNoteSecondClickListener extends DebouncingOnClickListener {
    final EditNoteActivity_ViewBinding binding;
    final EditNoteActivity activity;

    EditNoteSecondClickListener(EditNoteActivity_ViewBinding binding, EditNoteActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
