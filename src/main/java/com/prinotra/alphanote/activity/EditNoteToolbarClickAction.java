/*
 * Listener that the EditNoteActivity view binding builds for one bound view. It keeps the binding
 * and activity it was given and calls only the activity, after the base class filters repeat taps.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditNoteToolbarClickAction extends DebouncingOnClickListener {
    final EditNoteActivity_ViewBinding binding;
    final EditNoteActivity activity;

    EditNoteToolbarClickAction(EditNoteActivity_ViewBinding binding, EditNoteActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * ButterKnife debounced click; forwards the view to EditNoteActivity.onViewClicked, which
     * tells the controls apart by view.
     */
    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
