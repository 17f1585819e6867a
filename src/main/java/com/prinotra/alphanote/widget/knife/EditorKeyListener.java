/*
 * Handles key-down events for delete and enter in the editor's KnifeText fields. Outside bullet
 * and quote formatting, delete merges the field with the previous one, and enter splits the field.
 * Inside bullet or quote formatting, the editor's own handlers decide whether the key is consumed.
 */
package com.prinotra.alphanote.widget.knife;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

class EditorKeyListener implements View.OnKeyListener {

    final RichTextEditor editor;

    EditorKeyListener(RichTextEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                EditText currentView = (EditText) v;
                KnifeText editText = (KnifeText) currentView;
                if (!editText.isBulletSelected() && !editText.isQuoteSelected()) {
                    editor.mergeWithPrevious(currentView);
                    // False lets the field still apply the delete itself after the merge call.
                    return false;
                } else {
                    return editor.handleDeleteKey(editText);
                }
            }
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                KnifeText editText = (KnifeText) v;
                if (!editText.isBulletSelected() && !editText.isQuoteSelected()) {
                    editor.splitEditText(editText);
                } else {
                    return editor.handleBulletKey(editText);
                }
                // True consumes enter, so no newline is typed into the field after the split.
                return true;
            }
        }
        return false;
    }

}
