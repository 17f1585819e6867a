/*
 * Click handler for a button in CustomLongClickDialog. It dismisses the dialog first and then
 * calls startOcrForArchive on the ImageActivity given at construction.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.CustomLongClickDialog;

class ImageLongClickListener implements View.OnClickListener {
    final ImageActivity activity;
    final CustomLongClickDialog dialog;

    ImageLongClickListener(ImageActivity imageActivity, CustomLongClickDialog customLongClickDialog) {
        this.activity = imageActivity;
        this.dialog = customLongClickDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.startOcrForArchive();
    }
}
