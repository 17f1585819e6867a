/*
 * Confirm listener for the new-folder dialog: it dismisses the activity's dialog first, then
 * passes the EditText itself, not its text, to createFolder.
 */
package com.prinotra.alphanote.activity;

import android.view.View;
import android.widget.EditText;

class FileUploadFolderClickListener implements View.OnClickListener {
    final EditText text;
    final FileUploadSelectFolderActivity activity;

    FileUploadFolderClickListener(FileUploadSelectFolderActivity fileUploadSelectFolderActivity, EditText editText) {
        this.activity = fileUploadSelectFolderActivity;
        this.text = editText;
    }

    @Override
    public void onClick(View view) {
        this.activity.dialog.dismiss();
        this.activity.createFolder(this.text);
    }
}
