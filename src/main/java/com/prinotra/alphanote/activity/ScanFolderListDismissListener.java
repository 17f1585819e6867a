/*
 * Handles the share-as-PDF option: closes the share dialog, records a tracking event, then starts
 * the PDF export.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.TrackEvents;

class ScanFolderListDismissListener implements View.OnClickListener {

    final ScanFolderListActivity activity;

    ScanFolderListDismissListener(final ScanFolderListActivity scanFolderListActivity) {
        this.activity = scanFolderListActivity;
    }

    @Override
    public void onClick(final View view) {
        activity.shareSelectDialog.dismiss();
        // The event is logged before the export starts, so it is recorded whatever the export's
        // outcome.
        TrackEvents.trackEvent(activity, TrackEvents.SCAN_FOLDER_LIST_SHARE_PDF_TO_WECHAT);
        activity.exportPdfFiles();
    }

}
