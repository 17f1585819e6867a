/*
 * Sends clicks on views bound by InsertAudioToNoteActivity_ViewBinding to the activity's
 * onViewClick, with DebouncingOnClickListener first filtering out rapid repeat clicks.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InsertAudioClickAction extends DebouncingOnClickListener {
    final InsertAudioToNoteActivity_ViewBinding binding;
    final InsertAudioToNoteActivity activity;

    InsertAudioClickAction(InsertAudioToNoteActivity_ViewBinding binding, InsertAudioToNoteActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
