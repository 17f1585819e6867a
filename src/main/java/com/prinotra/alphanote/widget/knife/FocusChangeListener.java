/*
 * When the watched view gains focus, stores the layout as the editor's lastFocusTodoLayout and
 * notifies richTextEditorListener, which must be non-null. Losing focus does nothing.
 */
package com.prinotra.alphanote.widget.knife;

import android.view.View;
import android.widget.RelativeLayout;

class FocusChangeListener implements View.OnFocusChangeListener {
    final RichTextEditor editor;
    final RelativeLayout layout;

    FocusChangeListener(RichTextEditor editor, RelativeLayout layout) {
        this.editor = editor;
        this.layout = layout;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            editor.lastFocusTodoLayout = layout;
            editor.richTextEditorListener.onDataChanged();
        }
    }
}
