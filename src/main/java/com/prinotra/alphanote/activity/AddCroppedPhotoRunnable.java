/*
 * Runnable for the scan screen that appends one page to croppedPhotos, tells scanListAdapter and
 * scrolls to the page. It then shows or hides the scan controls depending on whether croppedPhotos
 * holds anything.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.CroppedFileItem;

/**
 * Adds the placeholder of a page still being processed to the list of the grid (table) tab and shows it.
 */
class AddCroppedPhotoRunnable implements Runnable {
    final ScanActivity activity;
    final CroppedFileItem item;

    AddCroppedPhotoRunnable(ScanActivity activity, CroppedFileItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        if (item != null) {
            activity.croppedPhotos.add(item);
            // This is the index of the new last item; with 0 photos before the add, position 0 is
            // inserted.
            activity.scanListAdapter.notifyItemInserted(activity.croppedPhotos.size() - 1);
            activity.scanRecyclerView.scrollToPosition(activity.croppedPhotos.size() - 1);
        }
        // Runs even for a null item, so passing null only refreshes the controls.
        if (activity.croppedPhotos.size() > 0) {
            activity.showScanControls();
        } else {
            activity.hideScanControls();
        }
    }
}
