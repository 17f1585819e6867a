/*
 * WeChat option of PdfViewActivity's more menu. It closes that menu, logs the event and sends the
 * PDF at pdfPath to WeChat as a local file.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.util.WeChatShare;

import org.apache.commons.lang3.StringUtils;

/**
 * Set on the share dialog each time the more menu opens; pdfPath is read at click time, not at
 * creation.
 */
class PdfShareWeChatClickListener implements View.OnClickListener {
    final PdfViewActivity activity;

    PdfShareWeChatClickListener(PdfViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the share dialog before tracking the event and handing the file to WeChat.
        activity.shareDialog.dismiss();
        TrackEvents.trackEvent(activity, TrackEvents.NOTE_PDF_SHARE_TO_WECHAT);
        // The display name is derived from pdfPath with "/" as argument; the file itself is shared
        // from the full path.
        String nameWhitoutExtension = StringUtils.substringAfterLast(activity.pdfPath, "/");
        WeChatShare.getInstance().shareLocalFile(activity, nameWhitoutExtension, activity.pdfPath);
    }
}
