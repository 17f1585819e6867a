/*
 * Closes the long-click dialog, logs an Excel or Word event chosen from the file extension, and
 * then shares the local file so that another app can open it.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.ShareUtil;
import com.prinotra.alphanote.util.TrackEvents;

class DocDisplayOpenClickListener implements View.OnClickListener {
    final DocDisplayActivity activity;

    DocDisplayOpenClickListener(DocDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.longClickDialog.dismiss();
        // The suffix match is case-sensitive, so "report.XLSX" logs no event; files of any other
        // type are still shared.
        if (activity.localPath.endsWith(".xls") || activity.localPath.endsWith(".xlsx")) {
            TrackEvents.trackEvent(activity, TrackEvents.NOTE_EXCEL_USE_OTHER_APP);
        } else if (activity.localPath.endsWith(".doc") || activity.localPath.endsWith(".docx")) {
            TrackEvents.trackEvent(activity, TrackEvents.NOTE_WORD_USE_OTHER_APP);
        }
        ShareUtil.shareFile(activity, activity.localPath);
    }
}
