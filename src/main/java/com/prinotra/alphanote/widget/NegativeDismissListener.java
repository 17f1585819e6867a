package com.prinotra.alphanote.widget;

import android.view.View;

/**
 * Default action of the alert dialog's negative button: just closes the dialog.
 */
class NegativeDismissListener implements View.OnClickListener {
    final BaseAlertDialog dialog;

    NegativeDismissListener(BaseAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
