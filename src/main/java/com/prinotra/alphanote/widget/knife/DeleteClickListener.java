/*
 * Removes an audio row when its delete button is clicked. The row is the clicked view's
 * grandparent, and both ancestors must be RelativeLayouts or the casts throw.
 */
package com.prinotra.alphanote.widget.knife;

import android.view.View;
import android.widget.RelativeLayout;

class DeleteClickListener implements View.OnClickListener {

    final RichTextEditor editor;

    DeleteClickListener(RichTextEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        RelativeLayout parentView = (RelativeLayout) v.getParent();
        RelativeLayout audioComponent = (RelativeLayout) parentView.getParent();
        editor.removeItem(audioComponent);
    }
}
