/*
 * Applies a finished crop to the scan screen. The cropped item replaces the page with the same
 * local path, its adapter row is refreshed, and the original image is recorded. If the activity is
 * finishing, the scan cache is saved and the UI steps are skipped. Otherwise the scan controls are
 * shown or hidden by page count, the preview restarts, and processing ends.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.entity.OriImage;

class ScanItemUpdateRunnable implements Runnable {
    final ScanActivity activity;
    final CroppedFileItem item;
    final OriImage image;

    ScanItemUpdateRunnable(ScanActivity activity, CroppedFileItem item, OriImage image) {
        this.activity = activity;
        this.item = item;
        this.image = image;
    }

    @Override
    public void run() {
        if (item != null) {
            // The search runs from the end and ignores case, so with duplicate paths only the last
            // match is replaced.
            for (int i = activity.croppedPages.size() - 1; i >= 0; --i) {
                if (activity.croppedPages.get(i).getLocalPath().equalsIgnoreCase(item.getLocalPath())) {
                    activity.croppedPages.set(i, item);
                    activity.scanListAdapter.notifyItemChanged(i);
                    break;
                }
            }
            // The original image is added even when no page matched.
            activity.oriPages.add(image);
            if (activity.isFinishing()) {
                activity.persistScanCache();
                return;
            }
        }
        // A null item comes straight here and only updates the UI state.
        if (activity.croppedPages == null || activity.croppedPages.size() <= 0) {
            activity.hideScanControls();
        } else {
            activity.showScanControls();
        }
        activity.restartPreview();
        activity.endProcessing();
    }
}
