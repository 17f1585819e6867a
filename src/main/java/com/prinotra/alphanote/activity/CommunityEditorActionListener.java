/*
 * Editor action listener on the create-community screen that closes the soft keyboard.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Hides the keyboard when the description's editor action is pressed.
 */
class CommunityEditorActionListener implements TextView.OnEditorActionListener {
    final CreateCommunityActivity activity;

    CommunityEditorActionListener(CreateCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Runs for every action id and key event, Enter included.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // Returning true marks the action as handled, so the field's default action handling does
        // not also run.
        return true;
    }
}
