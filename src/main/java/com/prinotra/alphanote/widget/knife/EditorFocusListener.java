package com.prinotra.alphanote.widget.knife;

import android.view.View;

class EditorFocusListener implements View.OnFocusChangeListener {

    final RichTextEditor editor;

    EditorFocusListener(RichTextEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            editor.lastFocusEdit = (DeletableEditText) v;
            editor.richTextEditorListener.onDataChanged();
            editor.lastFocusTodoLayout = null;
        }

    }

}
