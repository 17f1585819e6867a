/*
 * Click handler for a dialog button; it dismisses the dialog it was built with.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.BaseAlertDialog;

class DismissDialogListener implements View.OnClickListener {
    final BaseAlertDialog dialog;
    final ImageDeleteClickListener listener;

    DismissDialogListener(ImageDeleteClickListener listener, BaseAlertDialog dialog1) {
        this.listener = listener;
        this.dialog = dialog1;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
