/*
 * Closes the BaseAlertDialog passed in at construction when clicked. The dialog is held directly,
 * so each listener dismisses the instance it was built with.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.BaseAlertDialog;

class ScanSelectMoreDismissListener implements View.OnClickListener {
    final ScanSelectMoreImageActivity activity;
    final BaseAlertDialog dialog;

    ScanSelectMoreDismissListener(ScanSelectMoreImageActivity scanSelectMoreImageActivity, BaseAlertDialog baseAlertDialog) {
        this.activity = scanSelectMoreImageActivity;
        this.dialog = baseAlertDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
