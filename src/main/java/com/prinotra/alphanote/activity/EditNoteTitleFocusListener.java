/*
 * Focus listener on the note title: gaining focus calls hideDeviceToolbar, while losing focus
 * leaves the toolbar as it is.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * The style toolbar only applies to the body, so it is hidden while the title has focus.
 */
class EditNoteTitleFocusListener implements View.OnFocusChangeListener {
    final EditNoteActivity activity;

    EditNoteTitleFocusListener(EditNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.hideDeviceToolbar();
        }
    }
}
