/*
 * Closes the long-click dialog, logs a Word or Excel event chosen from the activity's fileType,
 * and shares the file at filePath so that another app can open it.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.ShareUtil;
import com.prinotra.alphanote.util.TrackEvents;

class ScanDocSaveClickListener implements View.OnClickListener {
    final ScanDocOrExcelDisplayActivity activity;

    ScanDocSaveClickListener(ScanDocOrExcelDisplayActivity scanDocOrExcelDisplayActivity) {
        this.activity = scanDocOrExcelDisplayActivity;
    }

    @Override
    public void onClick(View view) {
        activity.longClickDialog.dismiss();
        // 0: Word document, 1: Excel spreadsheet
        if (activity.fileType == 0) {
            TrackEvents.trackEvent(activity, TrackEvents.NOTE_WORD_USE_OTHER_APP);
        } else if (activity.fileType == 1) {
            TrackEvents.trackEvent(activity, TrackEvents.NOTE_EXCEL_USE_OTHER_APP);
        }
        // Any other fileType value logs no event, but the file is still shared.
        ShareUtil.shareFile(activity, activity.filePath);
    }
}
