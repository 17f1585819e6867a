/*
 * Runnable for the scan screen that appends one page to croppedPages, tells the adapter and
 * scrolls to the page. It then shows or hides the scan controls depending on whether any page is
 * in the list.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.CroppedFileItem;

/**
 * Adds the placeholder of a page still being processed to the list of the default (document) tab and shows it.
 */
class AddCroppedItemRunnable implements Runnable {
    final ScanActivity activity;
    final CroppedFileItem item;

    AddCroppedItemRunnable(ScanActivity activity, CroppedFileItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        if (item != null) {
            activity.croppedPages.add(item);
            // This is the index of the new last item; with 3 pages before the add, position 3 is
            // inserted.
            activity.scanListAdapter.notifyItemInserted(activity.croppedPages.size() - 1);
            activity.scanRecyclerView.scrollToPosition(activity.croppedPages.size() - 1);
        }
        // Runs even for a null item, so passing null only refreshes the controls.
        if (activity.croppedPages.size() > 0) {
            activity.showScanControls();
        } else {
            activity.hideScanControls();
        }
    }
}
