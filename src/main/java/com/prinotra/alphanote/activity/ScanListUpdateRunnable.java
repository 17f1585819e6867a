/*
 * Applies the result of processing one scanned photo. It puts the processed item into the
 * cropped-photo list in place of the entry with the same local path and records the original
 * image. If the activity is finishing, it saves the scan cache and stops. Otherwise it updates the
 * scan controls, restarts the preview and ends processing. A null item skips straight to that last
 * step.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.entity.OriImage;

class ScanListUpdateRunnable implements Runnable {
    final ScanActivity activity;
    final CroppedFileItem item;
    final OriImage image;

    ScanListUpdateRunnable(ScanActivity activity, CroppedFileItem item, OriImage image) {
        this.activity = activity;
        this.item = item;
        this.image = image;
    }

    @Override
    public void run() {
        if (item != null) {
            // replace the matching list entry with the processed item
            for (int i = activity.croppedPhotos.size() - 1; i >= 0; i--) {
                CroppedFileItem listItem = activity.croppedPhotos.get(i);
                // Paths are compared ignoring case; because the scan runs from the end, only the
                // last matching entry is replaced.
                if (listItem.getLocalPath().equalsIgnoreCase(item.getLocalPath())) {
                    activity.croppedPhotos.set(i, item);
                    activity.scanListAdapter.notifyItemChanged(i);
                    break;
                }
            }
            activity.oriPhotos.add(image);
            if (activity.isFinishing()) {
                activity.persistScanCache();
                return;
            }
        }

        if (activity.croppedPhotos != null && activity.croppedPhotos.size() > 0) {
            activity.showScanControls();
        } else {
            activity.hideScanControls();
        }

        activity.restartPreview();
        activity.endProcessing();
    }
}
