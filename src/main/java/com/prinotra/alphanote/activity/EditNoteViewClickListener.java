/*
 * Passes debounced clicks from the bound views on to EditNoteActivity.onViewClicked, so
 * ButterKnife's debouncing collapses a burst of taps into one call.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class EditNoteViewClickListener extends butterknife.internal.DebouncingOnClickListener {

    final EditNoteActivity activity;
    final EditNoteActivity_ViewBinding binding;

    EditNoteViewClickListener(EditNoteActivity_ViewBinding binding, EditNoteActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View source) {
        activity.onViewClicked(source);
    }
}
