/*
 * Runs when a processed scan returns. It swaps the matching entry in activity.croppedItems for the
 * new item and records the original image, then refreshes the empty/done state, the preview and
 * the capture state. If the activity is finishing, it saves temporary state and stops there. A
 * null item skips straight to the refresh.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.entity.OriImage;

class ScanItemReplaceRunnable implements Runnable {
    final ScanFolderAddActivity activity;
    final CroppedFileItem item;
    final OriImage image;

    ScanItemReplaceRunnable(ScanFolderAddActivity activity1, CroppedFileItem croppedFileItem, OriImage oriImage) {
        activity = activity1;
        item = croppedFileItem;
        image = oriImage;
    }

    @Override
    public void run() {
        if (item != null) {
            // The search runs from the end and stops at the first case-insensitive match on local
            // path, so with duplicate paths only the last is replaced; with no match the list is
            // left unchanged.
            for (int i = activity.croppedItems.size() - 1; i >= 0; i--) {
                if (activity.croppedItems.get(i).getLocalPath().equalsIgnoreCase(item.getLocalPath())) {
                    activity.croppedItems.set(i, item);
                    activity.scanAdapter.notifyItemChanged(i);
                    break;
                }
            }
            activity.oriImages.add(image);
            if (activity.isFinishing()) {// activity is closing: only save the state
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
}
