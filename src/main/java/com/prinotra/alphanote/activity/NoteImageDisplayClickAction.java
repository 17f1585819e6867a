/*
 * Debounced click handler from the note image display screen's view binding. Each accepted click
 * passes its view to NoteImageDisplayActivity.onViewClick (not onViewClicked), which chooses the
 * action by view.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoteImageDisplayClickAction extends DebouncingOnClickListener {
    final NoteImageDisplayActivity_ViewBinding binding;
    final NoteImageDisplayActivity target;

    NoteImageDisplayClickAction(NoteImageDisplayActivity_ViewBinding noteImageDisplayActivity_ViewBinding, NoteImageDisplayActivity noteImageDisplayActivity) {
        this.binding = noteImageDisplayActivity_ViewBinding;
        this.target = noteImageDisplayActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClick(view);
    }
}
