/*
 * Attached by the EditNoteActivity view binding to a bound view. onViewClicked receives the tapped
 * view and picks the action from it.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * Debounced listener that forwards clicks to the note activity's onViewClicked.
 */
class EditNoteFontSizeClickListener extends butterknife.internal.DebouncingOnClickListener {
    final EditNoteActivity_ViewBinding binding;
    final EditNoteActivity activity;

    EditNoteFontSizeClickListener(EditNoteActivity_ViewBinding _binding, EditNoteActivity _activity) {
        binding = _binding;
        activity = _activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onViewClicked(p0);
    }
}
