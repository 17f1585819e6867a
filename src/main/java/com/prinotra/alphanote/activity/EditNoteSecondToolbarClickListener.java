/*
 * Listener that the EditNoteActivity view binding attaches to a bound view. After the ButterKnife
 * base class filters repeat taps, the tapped view tells onViewClicked which control fired.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * View-binding click listener passing bound clicks to EditNoteActivity.onViewClicked.
 */
class EditNoteSecondToolbarClickListener extends DebouncingOnClickListener {
    final EditNoteActivity_ViewBinding binding;
    final EditNoteActivity activity;
    EditNoteSecondToolbarClickListener(final EditNoteActivity_ViewBinding binding, final EditNoteActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
