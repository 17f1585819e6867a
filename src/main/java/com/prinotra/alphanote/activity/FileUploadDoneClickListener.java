/*
 * Click handler for the upload-done dialog; it reaches the activity through the FileUploadCallback
 * that holds it.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * Closes the upload-done dialog and the upload screen.
 */
class FileUploadDoneClickListener implements View.OnClickListener {
    final FileUploadCallback holder;

    FileUploadDoneClickListener(FileUploadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before finish, so it is not left attached to a closing activity.
        holder.activity.alertDialog.dismiss();
        holder.activity.finish();
    }
}
