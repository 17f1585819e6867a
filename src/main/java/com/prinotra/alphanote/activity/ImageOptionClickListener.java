/*
 * Handles the re-photograph option of ImageActivity's long-press dialog. It dismisses the dialog,
 * logs a tracking event, reloads archive and directory data, and then opens
 * ScanFolderRescanActivity for the image at currentIndex with a slide-in-from-bottom animation.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.util.TrackEvents;

class ImageOptionClickListener implements View.OnClickListener {
    final ImageActivity activity;

    ImageOptionClickListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.longClickDialog.dismiss();
        TrackEvents.trackEvent(activity, TrackEvents.SCAN_IMAGE_REPHOTOGRAPH);
        activity.loadArchive();
        activity.refreshDirectory();
        // The bounds check runs after the reload, so an index beyond the new list opens nothing;
        // for example, with a size of 3 and an index of 3 nothing is launched.
        if (activity.fileItems.size() > activity.currentIndex) {
            FileItem fileItem = activity.fileItems.get(activity.currentIndex);
            if (fileItem != null) {
                ScanFolderRescanActivity.start8(activity, activity.directoryItem, activity.directoryItem.getDirId(), fileItem.getId(), activity.currentIndex);
                activity.overridePendingTransition(R.anim.scan_bottom_in, R.anim.half_bottom_out);
            }
        }
    }
}
