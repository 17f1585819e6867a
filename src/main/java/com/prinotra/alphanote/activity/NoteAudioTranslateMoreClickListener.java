/*
 * Created by NoteAudioTranslateActivity_ViewBinding and set on a view there. The binding reference
 * is kept, but when a click passes the debounce only the activity is used.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife debounced click forwarded to the activity's onViewClicked, dropping rapid taps.
 */
class NoteAudioTranslateMoreClickListener extends DebouncingOnClickListener {
    final NoteAudioTranslateActivity_ViewBinding binding;
    /**
     * Receiver of every click that passes the debounce, together with the tapped view.
     */
    final NoteAudioTranslateActivity activity;

    NoteAudioTranslateMoreClickListener(NoteAudioTranslateActivity_ViewBinding noteAudioTranslateActivity_viewBinding, NoteAudioTranslateActivity noteAudioTranslateActivity) {
        binding = noteAudioTranslateActivity_viewBinding;
        activity = noteAudioTranslateActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
