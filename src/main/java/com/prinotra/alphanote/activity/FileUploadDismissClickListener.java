/*
 * Closes the activity's dialog on click and does nothing else. The dialog field must already be
 * set because it is dereferenced directly.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class FileUploadDismissClickListener implements View.OnClickListener {
    final FileUploadSelectFolderActivity activity;

    FileUploadDismissClickListener(FileUploadSelectFolderActivity fileUploadSelectFolderActivity) {
        this.activity = fileUploadSelectFolderActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
