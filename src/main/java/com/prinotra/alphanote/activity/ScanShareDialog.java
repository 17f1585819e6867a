/*
 * Share sheet for selected scan images that acts on the chosen item's name. Both known names close
 * the activity's share dialog and log a tracking event. One name then uploads to box and the other
 * exports a PDF.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.MultipleShareItem;
import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.widget.MultipleShareDialog;

class ScanShareDialog extends MultipleShareDialog {

    final ScanSelectMoreImageActivity activity;

    ScanShareDialog(ScanSelectMoreImageActivity activity, Context context, int actionSheet) {
        super(context, actionSheet);
        this.activity = activity;
    }

    @Override
    public void onShareItemSelected(MultipleShareItem shareItem) {
        // Names must equal the display strings exactly, and any other item does nothing.
        switch (shareItem.getName()) {
            case "Alpha文档":
                activity.shareDialog.dismiss();
                TrackEvents.trackEvent(activity, TrackEvents.SCAN_SELECT_LIST_UPLOAD_TO_BOX);
                activity.uploadToBox();
                break;
            case "生成 PDF":
                activity.shareDialog.dismiss();
                TrackEvents.trackEvent(activity, TrackEvents.SCAN_SELECT_LIST_PDF);
                activity.exportPdf();
                break;
        }
    }
}
