/*
 * Closes the long-click dialog, logs a Word or Excel share event chosen from fileType, and sends
 * the file at filePath to WeChat under its file name.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.util.WeChatShare;

import org.apache.commons.lang3.StringUtils;

class ScanDocShareClickListener implements View.OnClickListener {
    final ScanDocOrExcelDisplayActivity activity;

    ScanDocShareClickListener(ScanDocOrExcelDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.longClickDialog.dismiss();
        // 0: Word document, 1: Excel spreadsheet
        if (activity.fileType == 0) {
            TrackEvents.trackEvent(activity, TrackEvents.NOTE_WORD_SHARE_TO_WECHAT);
        } else if (activity.fileType == 1) {
            TrackEvents.trackEvent(activity, TrackEvents.NOTE_EXCEL_SHARE_TO_WECHAT);
        }
        // The name is the text after the last slash, for example "/x/report.docx" gives
        // "report.docx", and a path without a slash gives an empty name.
        final String fileName = StringUtils.substringAfterLast(activity.filePath, "/");
        WeChatShare.getInstance().shareLocalFile(activity, fileName, activity.filePath);
    }
}
