/*
 * Adds a prepared layout to the editor's container. An index of -1 appends it and then calls
 * addEditTextAt(3); any other index inserts it at that child position.
 */
package com.prinotra.alphanote.widget.knife;

import android.widget.RelativeLayout;

class AddViewRunnable implements Runnable {
    final RichTextEditor editor;
    final int index;
    final RelativeLayout layout;

    AddViewRunnable(RichTextEditor editor, int index, RelativeLayout layout) {
        this.editor = editor;
        this.index = index;
        this.layout = layout;
    }

    @Override
    public void run() {
        if (index == -1) {
            editor.container.addView(layout);
            editor.addEditTextAt(3);
        } else {
            editor.container.addView(layout, index);
        }
    }
}
