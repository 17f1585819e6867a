/*
 * When a check box toggles, passes its paired edit text's current text and the new checked state
 * to the editor's setStrikeText, which applies the change.
 */
package com.prinotra.alphanote.widget.knife;

import android.widget.CompoundButton;
import android.widget.EditText;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final RichTextEditor editor;
    final EditText editText;

    CheckedChangeListener(RichTextEditor editor, EditText editText) {
        this.editor = editor;
        this.editText = editText;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String checkText = editText.getText().toString();
        editor.setStrikeText(editText, checkText, isChecked);
    }
}
