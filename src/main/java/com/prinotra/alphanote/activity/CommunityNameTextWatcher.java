/*
 * Text watcher for the community name field; only afterTextChanged does any work.
 */
package com.prinotra.alphanote.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear icon of the community name only while the name holds text.
 */
class CommunityNameTextWatcher implements TextWatcher {
    final CreateCommunityActivity activity;

    CommunityNameTextWatcher(CreateCommunityActivity activity) {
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
        // Unlike the focus listener, this ignores focus, so whichever of the two fired last
        // decides the icon's state.
        activity.deleteCommunityNameIv.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
