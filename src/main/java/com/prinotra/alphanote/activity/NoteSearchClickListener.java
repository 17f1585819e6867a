/*
 * Debounced click handler for the note search screen, built by its view binding.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoteSearchClickListener extends DebouncingOnClickListener {

    final NoteSearchActivity_ViewBinding binding;
    final NoteSearchActivity activity;

    NoteSearchClickListener(NoteSearchActivity_ViewBinding binding, NoteSearchActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // This screen's handler is called onViewClick, not onViewClicked like the others.
        activity.onViewClick(view);
    }
}
