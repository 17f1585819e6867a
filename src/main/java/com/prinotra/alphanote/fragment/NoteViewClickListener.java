/*
 * Sends debounced clicks on the note fragment's label icon to its onViewClicked, where the view id
 * picks the action. The binding is kept alongside the fragment.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoteViewClickListener extends DebouncingOnClickListener {
    final NoteFragment_ViewBinding binding;
    final NoteFragment fragment;

    NoteViewClickListener(NoteFragment_ViewBinding noteFragment_ViewBinding, NoteFragment noteFragment) {
        super();
        binding = noteFragment_ViewBinding;
        fragment = noteFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
