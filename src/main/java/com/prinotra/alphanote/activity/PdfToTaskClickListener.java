/*
 * Closes the PDF share dialog and opens TaskListOfFileAddActivity with the PDF path being viewed.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class PdfToTaskClickListener implements View.OnClickListener {
    final PdfViewActivity activity;

    PdfToTaskClickListener(PdfViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareDialog.dismiss();
        TaskListOfFileAddActivity.start(activity, activity.pdfPath);
    }
}
