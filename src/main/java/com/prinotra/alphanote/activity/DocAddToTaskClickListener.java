/*
 * Closes the document's long-click dialog and opens the add-to-task screen for the document's
 * local path.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class DocAddToTaskClickListener implements View.OnClickListener {
    final DocDisplayActivity activity;

    DocAddToTaskClickListener(DocDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.longClickDialog.dismiss();
        TaskListOfFileAddActivity.start(activity, activity.localPath);
    }
}
