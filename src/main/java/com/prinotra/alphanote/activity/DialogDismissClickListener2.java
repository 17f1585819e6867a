package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * Closes the upload-done dialog and the upload screen.
 */
class DialogDismissClickListener2 implements View.OnClickListener {
    final FileUploadCallback holder;

    DialogDismissClickListener2(FileUploadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.activity.alertDialog.dismiss();
        holder.activity.finish();
    }
}
