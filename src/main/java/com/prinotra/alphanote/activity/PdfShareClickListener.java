/*
 * Share-dialog option that closes the dialog, records an analytics event for opening the PDF in
 * another app, and passes the activity's pdfPath to ShareUtil.shareFile.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.ShareUtil;
import com.prinotra.alphanote.util.TrackEvents;

class PdfShareClickListener implements View.OnClickListener {

    final PdfViewActivity activity;

    PdfShareClickListener(PdfViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareDialog.dismiss();
        TrackEvents.trackEvent(activity, TrackEvents.NOTE_PDF_USE_OTHER_APP);
        ShareUtil.shareFile(activity, activity.pdfPath);
    }

}
