/*
 * Click handler that closes the display activity's long-click dialog, then opens the task list
 * screen for the activity's current file path.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class AddToTaskClickListener implements View.OnClickListener {
    final ScanDocOrExcelDisplayActivity activity;

    AddToTaskClickListener(ScanDocOrExcelDisplayActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(View v) {
        activity.longClickDialog.dismiss();
        TaskListOfFileAddActivity.start(activity, activity.filePath);
    }
}
