/*
 * Stops the user from typing a single space or a single newline into the text field it is attached
 * to.
 */
package com.prinotra.alphanote.activity;

import android.text.InputFilter;
import android.text.Spanned;

class SpaceNewlineInputFilter implements InputFilter {

    final NewArtWebViewActivity activity;

    SpaceNewlineInputFilter(NewArtWebViewActivity newArtWebViewActivity) {
        super();
        activity = newArtWebViewActivity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Returning "" drops the insertion and returning null keeps it. Only input that is exactly
        // one space or one newline is blocked, so pasting "a b" goes through unchanged.
        if (source.toString().equals(" ") || source.toString().contentEquals("\n")) {
            return "";
        }
        return null;
    }
}
