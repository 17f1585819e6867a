/*
 * Click handler that dismisses the activity's alert dialog and then refreshes the preview of
 * ScanFolderAddActivity.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class ScanFolderAddDismissListener implements View.OnClickListener {
    final ScanFolderAddActivity activity;

    ScanFolderAddDismissListener(ScanFolderAddActivity scanFolderAddActivity) {
        this.activity = scanFolderAddActivity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
        activity.refreshPreview();
    }
}
