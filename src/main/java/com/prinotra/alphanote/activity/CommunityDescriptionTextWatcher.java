/*
 * Text watcher for the community description on the create screen; only afterTextChanged does any
 * work.
 */
package com.prinotra.alphanote.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the description counter, e.g. "(12/80)", in step with the text.
 */
class CommunityDescriptionTextWatcher implements TextWatcher {
    final CreateCommunityActivity activity;

    CommunityDescriptionTextWatcher(CreateCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The 80 is only label text: a 95-character text shows "(95/80)", and this watcher never
        // shortens it.
        activity.desNumTv.setText("(" + s.length() + "/80)");
    }
}
