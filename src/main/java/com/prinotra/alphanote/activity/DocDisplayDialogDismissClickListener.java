/*
 * Click listener that closes the given alert dialog and does nothing else.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.BaseAlertDialog;

class DocDisplayDialogDismissClickListener implements View.OnClickListener {
    /**
     * The activity is kept but only the dialog is used.
     */
    final DocDisplayActivity activity;
    final BaseAlertDialog dialog;

    DocDisplayDialogDismissClickListener(DocDisplayActivity _activity, BaseAlertDialog _dialog) {
        activity = _activity;
        dialog = _dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog closes; the activity stays open.
        dialog.dismiss();
    }
}
