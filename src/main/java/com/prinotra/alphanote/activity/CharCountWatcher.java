/*
 * Keeps the insert-audio screen's remaining-character counter in step with the text, reporting a
 * value only while it is 80 or below.
 */
package com.prinotra.alphanote.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CharCountWatcher implements TextWatcher {
    final InsertAudioToNoteActivity activity;

    CharCountWatcher(InsertAudioToNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This reports the edit offset, not the length. afterTextChanged then reports the real
        // length, so typing at the end of 10 characters sends 10 and then 11.
        if (start <= 80) {
            activity.updateRemainingCount(start);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Above 80 no update is sent, so the counter keeps its last value.
        if (s.length() <= 80) {
            activity.updateRemainingCount(s.length());
        }
    }
}
