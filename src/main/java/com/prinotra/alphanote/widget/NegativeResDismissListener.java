package com.prinotra.alphanote.widget;

import android.view.View;

/**
 * Default action of the alert dialog's negative button: just closes the dialog.
 */
class NegativeResDismissListener implements View.OnClickListener {
    final BaseAlertDialog dialog;

    NegativeResDismissListener(BaseAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
