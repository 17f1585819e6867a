/*
 * ButterKnife debounced click listener for NoteAudioTranslateActivity. It forwards each accepted
 * click, together with its view, to onViewClicked, and ignores repeat clicks that arrive too
 * quickly.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoteAudioTranslateClickListener extends DebouncingOnClickListener {
    final NoteAudioTranslateActivity_ViewBinding binding;
    final NoteAudioTranslateActivity activity;

    NoteAudioTranslateClickListener(NoteAudioTranslateActivity_ViewBinding viewBinding, NoteAudioTranslateActivity translateActivity) {
        binding = viewBinding;
        activity = translateActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
