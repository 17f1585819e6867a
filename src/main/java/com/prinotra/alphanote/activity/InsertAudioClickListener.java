/*
 * Passes each click that ButterKnife's debouncing listener lets through to the insert-audio
 * activity's onViewClick; the stored binding is not read here.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InsertAudioClickListener extends DebouncingOnClickListener {
    final InsertAudioToNoteActivity_ViewBinding binding;

    final InsertAudioToNoteActivity activity;

    InsertAudioClickListener(InsertAudioToNoteActivity_ViewBinding binding, InsertAudioToNoteActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
