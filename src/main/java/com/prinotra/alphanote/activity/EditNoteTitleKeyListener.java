/*
 * Key listener on the note title that takes over the Enter key.
 */
package com.prinotra.alphanote.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the title moves the cursor into the body instead of breaking the title.
 */
class EditNoteTitleKeyListener implements View.OnKeyListener {
    final EditNoteActivity activity;

    EditNoteTitleKeyListener(EditNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Focus moves only on key down, but both down and up are consumed, so neither reaches
            // the title.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                activity.mNoteEditorContentEt.getLastFocusEdit().requestFocus();
            }
            return true;
        }
        // Any other key returns false and reaches the field as usual.
        return false;
    }
}
