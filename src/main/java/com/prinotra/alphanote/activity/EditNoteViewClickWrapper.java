/*
 * Second debounced click forwarder for EditNoteActivity that behaves like
 * EditNoteBindingClickListener: each accepted tap reaches onViewClicked with the tapped view.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditNoteViewClickWrapper extends DebouncingOnClickListener {
    final EditNoteActivity_ViewBinding binding;
    final EditNoteActivity activity;

    EditNoteViewClickWrapper(EditNoteActivity_ViewBinding binding1, EditNoteActivity activity1) {
        binding = binding1;
        activity = activity1;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
