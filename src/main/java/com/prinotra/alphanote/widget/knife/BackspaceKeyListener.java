/*
 * Handles key-down events for one edit text that sits inside a layout in the editor's container.
 * Delete with the caret at the start removes the layout and hands its text to insertEditText at
 * the same index, per the merge note below. Delete on a selection starting at 0 clears that
 * selection. Enter splits the text at the caret, keeping the head and inserting a new edit text
 * with the tail right after the layout, which then takes focus. The focused edit text is always
 * stored in the editor's lastFocusEdit.
 */
package com.prinotra.alphanote.widget.knife;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

class BackspaceKeyListener implements View.OnKeyListener {
    final RichTextEditor editor;
    final EditText editText;
    final RelativeLayout layout;

    BackspaceKeyListener(RichTextEditor editor, EditText editText, RelativeLayout layout) {
        this.editor = editor;
        this.editText = editText;
        this.layout = layout;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        // Despite its name this is the length of the text, used as the end bound of every
        // substring below.
        int listChildCount = editText.getText().length();

        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getKeyCode() == KeyEvent.KEYCODE_DEL &&
                selectionStart == 0) {
            if (selectionEnd == 0) {
                // The index is read before the layout is removed, so the new edit text takes the
                // same slot.
                int index = editor.container.indexOfChild(layout);
                // selectionStart is 0 here, so this is the whole text.
                String trimmedText = editText.getText().subSequence(selectionStart, listChildCount).toString();

                editor.container.removeView(layout);
                //通知edittext合并内容
                editor.insertEditText(index, trimmedText);

                // This assumes insertEditText leaves a DeletableEditText at index; any other view
                // there makes the cast throw.
                DeletableEditText DeletableEditText = (DeletableEditText) editor.container.getChildAt(index);
                DeletableEditText.requestFocus();
                DeletableEditText.setSelection(0);
                editor.lastFocusEdit = DeletableEditText;

            } else {//清空选定的文字
                // Removes the text from 0 to the selection end.
                editText.getText().replace(selectionStart, selectionEnd, "");
                editText.setSelection(0);
            }
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                selectionStart <= listChildCount) {

            String remain = editText.getText().subSequence(selectionStart, listChildCount).toString();
            String mid = editText.getText().subSequence(selectionEnd, listChildCount).toString();
            int indexOfEditText = editor.container.indexOfChild(layout);

            // With the caret at the very start and no selection, an empty edit text is inserted
            // before this layout and the text here stays untouched.
            if (selectionStart == 0 && selectionStart == selectionEnd) {
                editor.insertEditText(indexOfEditText, "");
                return true;
            }

            // Keeps only the text before selectionStart. Example: "abcdef" with caret at 2 keeps
            // "ab" and the new edit text gets "cdef". With a selection from 2 to 4, the head is
            // "ab", the tail is "ef" and "cd" is dropped.
            editText.setText(editText.getText().delete(selectionStart, listChildCount));

            //新edit 内容为分割后的 bottom部分
            if (selectionEnd < listChildCount) {
                editor.insertEditText(indexOfEditText + 1, mid);
            } else {
                editor.insertEditText(indexOfEditText + 1, "");
            }

            //获取新增的edit
            DeletableEditText DeletableEditText = (DeletableEditText) editor.container.getChildAt(indexOfEditText + 1);
            DeletableEditText.requestFocus();
            DeletableEditText.setSelection(0);
            editor.lastFocusEdit = DeletableEditText;
            return true;
        }
        // The Delete branch also ends here, so that event is not consumed and the edit text can
        // still act on it.
        return false;
    }
}
