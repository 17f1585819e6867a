/*
 * Delete action of a comment's long-press dialog on the detail screen; it carries the comment
 * position captured when the dialog was built.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.CustomLongClickDialog;

/**
 * Deletes the chosen comment from the long-press menu, then closes the menu.
 */
class SecretMomentItemClickListener implements View.OnClickListener {
    final SecretMomentDetailActivity activity;
    /**
     * Fixed at construction and passed unchanged to deleteComment.
     */
    final int position;
    final CustomLongClickDialog dialog;

    SecretMomentItemClickListener(SecretMomentDetailActivity activity, int position, CustomLongClickDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.deleteComment(position);
        // The dialog is closed after deleteComment has been called, whatever that call does.
        dialog.dismiss();
    }
}
