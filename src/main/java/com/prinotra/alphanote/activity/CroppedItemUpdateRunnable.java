/*
 * Applies a finished crop result back to the scan-folder activity on the thread that runs it. When
 * a cropped item is given, it replaces the list entry with the same local path and appends the
 * original image. It then either saves temporary state if the activity is closing, or refreshes
 * the empty/done views and the preview and resets the capture state.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.entity.OriImage;

class CroppedItemUpdateRunnable implements Runnable {

    final CroppedFileItem item;
    final OriImage image;
    final ScanFolderAddActivity activity;

    @Override
    public void run() {
        // With a null item, the list and the image list are left as they are, and only the view
        // refresh at the end runs.
        if (item != null) {
            // The list is scanned from the end and matched on local path, ignoring case. Only the
            // last matching entry is replaced and redrawn, and if nothing matches, the list is
            // left unchanged.
            for (int i = activity.croppedItems.size() - 1; i >= 0; i--) {

                if (activity.croppedItems.get(i).getLocalPath().equalsIgnoreCase(item.getLocalPath())) {
                    activity.croppedItems.set(i, item);
                    activity.scanAdapter.notifyItemChanged(i);
                    break;
                }
            }
            // The original image is appended even when no list entry matched.
            activity.oriImages.add(image);
            // A closing activity gets its state saved and skips the view updates that follow.
            if (activity.isFinishing()) {
                activity.saveTempState();
                return;
            }
        }
        if (activity.croppedItems != null && activity.croppedItems.size() > 0) {
            activity.hideEmptyShowDone();
        } else {
            activity.showEmptyHideDone();
        }
        activity.refreshPreview();
        activity.resetCaptureState();
    }

    CroppedItemUpdateRunnable(ScanFolderAddActivity scanfolderaddactivity, CroppedFileItem croppedfileitem, OriImage oriimage) {
        super();
        activity = scanfolderaddactivity;
        item = croppedfileitem;
        image = oriimage;
    }
}
