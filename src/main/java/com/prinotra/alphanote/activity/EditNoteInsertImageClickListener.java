/*
 * Listener built by the EditNoteActivity view binding for one bound view. It holds the binding and
 * the activity but calls only the activity when a tap passes the debounce.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click binding forwarding clicks to onViewClicked, which switches on view id.
 */
class EditNoteInsertImageClickListener extends DebouncingOnClickListener {

    final EditNoteActivity_ViewBinding binding;
    final EditNoteActivity target;

    EditNoteInsertImageClickListener(final EditNoteActivity_ViewBinding binding, final EditNoteActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(final View view) {
        target.onViewClicked(view);
    }

}
