/*
 * Passes each click that ButterKnife's debouncing listener lets through to the about-note
 * activity's onViewClick; the stored binding is not read here.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutNoteClickListener extends DebouncingOnClickListener {
    final AboutNoteActivity_ViewBinding binding;

    final AboutNoteActivity activity;

    AboutNoteClickListener(AboutNoteActivity_ViewBinding binding, AboutNoteActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
