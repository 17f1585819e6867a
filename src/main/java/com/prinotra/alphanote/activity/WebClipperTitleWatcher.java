/*
 * Keeps the web clipper's remaining-character count in step with the title as it is edited. Both
 * callbacks stop updating once the value passes 80, and afterTextChanged, which runs last,
 * supplies the final length.
 */
package com.prinotra.alphanote.activity;

import android.text.Editable;
import android.text.TextWatcher;

class WebClipperTitleWatcher implements TextWatcher {

    final WebClipperDialogActivity activity;

    WebClipperTitleWatcher(WebClipperDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // start is the offset of the change, not the text length: typing at the end of 5
        // characters passes 5 here, and afterTextChanged then passes 6.
        if (start > 80) {
            return;
        }
        activity.updateRemainingCount(start);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Beyond 80 characters the count is left at its last value rather than being updated.
        if (s.length() > 80) {
            return;
        }
        activity.updateRemainingCount(s.length());
    }
}
