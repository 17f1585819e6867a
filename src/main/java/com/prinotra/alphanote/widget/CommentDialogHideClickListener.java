/*
 * Click listener holding a CommentDialog.Builder and a CommentDialog; a click on whatever view it
 * is set on calls hide() on that dialog and nothing else.
 */
package com.prinotra.alphanote.widget;

import android.view.View;

/**
 * Tapping the outer comment layout hides the dialog.
 */
class CommentDialogHideClickListener implements View.OnClickListener {

    final CommentDialog.Builder builder;

    final CommentDialog dialog;

    CommentDialogHideClickListener(CommentDialog.Builder builder, CommentDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.hide();
    }
}
