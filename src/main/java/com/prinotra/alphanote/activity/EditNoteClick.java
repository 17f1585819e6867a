/*
 * Forwards debounced clicks from the EditNoteActivity binding to onViewClicked. The activity tells
 * the tapped control apart by the view it receives.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class EditNoteClick extends butterknife.internal.DebouncingOnClickListener {
    final EditNoteActivity_ViewBinding binding;
    final EditNoteActivity activity;

    EditNoteClick(EditNoteActivity_ViewBinding binding, EditNoteActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
