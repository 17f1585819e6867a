/*
 * Handles one long-click dialog option: opens NewArtWebViewActivity's password dialog, then
 * dismisses the long-click dialog that offered the option.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.CustomLongClickDialog;

class NewArtWebViewDialogClickListener implements View.OnClickListener {

    final CustomLongClickDialog dialog;

    NewArtWebViewDialogClickListener(final NewArtWebViewActivity newArtWebViewActivity, final CustomLongClickDialog customLongClickDialog) {
        this.activity = newArtWebViewActivity;
        this.dialog = customLongClickDialog;
    }

    /**
     * Declared after the constructor, but assigned there just like the other final field.
     */
    final NewArtWebViewActivity activity;

    @Override
    public void onClick(final View view) {
        activity.openPasswordDialog();
        dialog.dismiss();
    }

}
