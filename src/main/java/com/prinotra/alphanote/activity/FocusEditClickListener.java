/*
 * Click handler that returns typing to the note editor. It focuses the edit field that last had
 * focus, places the caret after its last character, and asks the input method service to show the
 * soft keyboard.
 */
package com.prinotra.alphanote.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prinotra.alphanote.widget.knife.DeletableEditText;

class FocusEditClickListener implements View.OnClickListener {
    final EditNoteActivity activity;

    FocusEditClickListener(EditNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DeletableEditText deletableEditText = this.activity.mNoteEditorContentEt.getLastFocusEdit();
        deletableEditText.requestFocus();
        // The caret goes at the text length, so for "abc" it lands at 3, after the last character.
        deletableEditText.setSelection(deletableEditText.getText().length());
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE; the null check covers the
        // case where no manager is returned.
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService("input_method");
        if (imm != null) {
            imm.showSoftInput(deletableEditText, 0);
        }
    }
}
