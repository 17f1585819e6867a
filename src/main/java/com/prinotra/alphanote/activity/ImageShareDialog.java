/*
 * Share sheet for the image screen. A selected item's label is first mapped to a number, and that
 * number picks the action. Each known label closes the sheet, records a tracking event and calls
 * one activity method: box sync, one of two sharing targets, OCR, PDF preview or saving to the
 * gallery. An unknown label maps to -1 and does nothing, leaving the sheet open.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.MultipleShareItem;
import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.widget.MultipleShareDialog;

class ImageShareDialog extends MultipleShareDialog {

    final ImageActivity activity;

    ImageShareDialog(ImageActivity imageActivity, Context context, int i) {
        super(context, i);
        activity = imageActivity;
    }

    @Override
    public void onShareItemSelected(MultipleShareItem multipleShareItem) {
        int itemId;
        switch (multipleShareItem.getName()) {
            case "保存":
                itemId = 5;
                break;
            case "微信":
                itemId = 1;
                break;
            case "识别":
                itemId = 3;
                break;
            case "朋友圈":
                itemId = 2;
                break;
            case "生成 PDF":
                itemId = 4;
                break;
            case "Alpha文档":
                itemId = 0;
                break;
            default:
                itemId = -1;
                break;
        }

        // The numbers 0 to 5 only link the two switches; renumbering one switch requires the same
        // change in the other.
        switch (itemId) {
            case 0:
                activity.shareDialog.dismiss();
                TrackEvents.trackEvent(activity, TrackEvents.SCAN_IMAGE_UPLOAD_TO_BOX);
                activity.syncToBox();
                return;
            case 1:
                activity.shareDialog.dismiss();
                TrackEvents.trackEvent(activity, TrackEvents.SCAN_IMAGE_SHARE_TO_WACHAT);
                activity.shareToWechatFriend();
                return;
            case 2:
                activity.shareDialog.dismiss();
                TrackEvents.trackEvent(activity, TrackEvents.SCAN_IMAGE_SHARE_TO_MOMENT);
                activity.shareToWechatMoments();
                return;
            // The OCR action depends on the activity's scanType. Default list mode runs OCR with a
            // dialog, grid mode starts OCR for the archive, and any other value closes the sheet
            // and records the event without running OCR.
            case 3:
                activity.shareDialog.dismiss();
                TrackEvents.trackEvent(activity, TrackEvents.SCAN_IMAGE_OCR);
                if (activity.scanType == Constants.listModeDefault) {
                    TrackEvents.trackEvent(activity, TrackEvents.SCAN_IMAGE_OCR_DEFAULT_MODE);
                    activity.runOcrWithDialog(false);
                    return;
                } else if (activity.scanType == Constants.listModeGrid) {
                    TrackEvents.trackEvent(activity, TrackEvents.SCAN_IMAGE_OCR_GRID_MODE);
                    activity.startOcrForArchive();
                    return;
                } else {
                    return;
                }
            case 4:
                activity.shareDialog.dismiss();
                TrackEvents.trackEvent(activity, TrackEvents.SCAN_IMAGE_PDF);
                activity.openPdfPreview();
                return;
            case 5:
                activity.shareDialog.dismiss();
                TrackEvents.trackEvent(activity, TrackEvents.SCAN_IMAGE_SAVE);
                activity.saveImageToGallery();
                return;
            default:
        }
    }
}
