/*
 * Click listener that dismisses the BaseAlertDialog it was built with;
 * NotificationPermissionHelper attaches it to its dialog's positive button.
 */
package com.prinotra.alphanote.util;

import android.view.View;

import com.prinotra.alphanote.widget.BaseAlertDialog;

final class DismissClickListener implements View.OnClickListener {

    final BaseAlertDialog dialog;

    DismissClickListener(BaseAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
