/*
 * Sends a click on a bound EditNoteActivity view to the activity's onViewClicked, through
 * ButterKnife's DebouncingOnClickListener, which filters taps that come in quick succession before
 * doClick runs.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditNoteClickListener extends DebouncingOnClickListener {
    final EditNoteActivity_ViewBinding binding;
    final EditNoteActivity activity;

    EditNoteClickListener(EditNoteActivity_ViewBinding outerThis, EditNoteActivity noteActivity) {
        super();
        binding = outerThis;
        activity = noteActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
