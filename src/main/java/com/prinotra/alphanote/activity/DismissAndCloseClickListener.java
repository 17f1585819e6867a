/*
 * Click handler for an option in ImageActivity's long-click dialog: it closes the dialog and then
 * starts OCR text recognition on the activity.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.CustomLongClickDialog;

class DismissAndCloseClickListener implements View.OnClickListener {
    final ImageActivity activity;
    final CustomLongClickDialog dialog;

    DismissAndCloseClickListener(ImageActivity imageActivity, CustomLongClickDialog longClickDialog) {
        activity = imageActivity;
        dialog = longClickDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.recognizeWithOcr();
    }
}
