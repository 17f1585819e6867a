/*
 * Listener created by the EditNoteActivity view binding for one bound view. The ButterKnife base
 * class filters repeat taps before doClick, and only the activity is called.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click binding; the activity's onViewClicked decides what to do from the clicked view's
 * id.
 */
class EditNoteReadToggleClickListener extends DebouncingOnClickListener {

    final EditNoteActivity_ViewBinding binding;
    final EditNoteActivity target;

    EditNoteReadToggleClickListener(final EditNoteActivity_ViewBinding binding, final EditNoteActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(final View view) {
        target.onViewClicked(view);
    }

}
