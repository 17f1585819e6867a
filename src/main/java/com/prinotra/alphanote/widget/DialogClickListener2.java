package com.prinotra.alphanote.widget;

import android.view.View;

/**
 * Tapping the outer comment layout hides the dialog.
 */
class DialogClickListener2 implements View.OnClickListener {

    final CommentDialog.Builder builder;

    final CommentDialog dialog;

    DialogClickListener2(CommentDialog.Builder builder, CommentDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.hide();
    }
}
