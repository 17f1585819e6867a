/*
 * Closes the long-press menu, records an analytics event chosen by file type, then shares the
 * activity's local document file through WeChat.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.util.WeChatShare;

import org.apache.commons.lang3.StringUtils;

class DocOpenClickListener implements View.OnClickListener {
  final DocDisplayActivity activity;

  DocOpenClickListener(DocDisplayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.longClickDialog.dismiss();
    // .xls and .xlsx paths log the Excel event, and .doc and .docx paths log the Word event. Any
    // other extension logs nothing but is still shared.
    if (!activity.localPath.endsWith(".xls") && !activity.localPath.endsWith(".xlsx")) {
      if (activity.localPath.endsWith(".doc") || activity.localPath.endsWith(".docx")) {
        TrackEvents.trackEvent(activity, TrackEvents.NOTE_WORD_SHARE_TO_WECHAT);
      }
    } else {
      TrackEvents.trackEvent(activity, TrackEvents.NOTE_EXCEL_SHARE_TO_WECHAT);
    }
    // The name is the text after the last slash, so "/a/b/report.doc" gives "report.doc".
    String fileName = StringUtils.substringAfterLast(activity.localPath, "/");
    WeChatShare.getInstance().shareLocalFile(activity, fileName, activity.localPath);
  }
}
