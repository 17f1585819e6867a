/*
 * Click handler that dismisses the long-click dialog first and then asks the scan display activity
 * to export its content to a note.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class DocDialogDismissListener implements View.OnClickListener {

    final ScanDocOrExcelDisplayActivity activity;

    DocDialogDismissListener(ScanDocOrExcelDisplayActivity scanDocOrExcelDisplayActivity) {
        this.activity = scanDocOrExcelDisplayActivity;
    }

    @Override
    public void onClick(View view) {
        activity.longClickDialog.dismiss();
        activity.exportToNote();
    }
}
