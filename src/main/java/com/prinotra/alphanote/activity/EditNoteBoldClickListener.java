/*
 * Listener that the EditNoteActivity view binding attaches to a bound view. After the ButterKnife
 * base class filters repeat taps, onViewClicked uses the tapped view to pick the action.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that forwards to the editor's onViewClicked. The binding reference is kept but
 * not used here.
 */
class EditNoteBoldClickListener extends DebouncingOnClickListener {
    final EditNoteActivity activity;
    final EditNoteActivity_ViewBinding binding;

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }

    EditNoteBoldClickListener(EditNoteActivity_ViewBinding editNoteActivity_ViewBinding, EditNoteActivity editNoteActivity) {
        super();
        binding = editNoteActivity_ViewBinding;
        activity = editNoteActivity;
    }
}
