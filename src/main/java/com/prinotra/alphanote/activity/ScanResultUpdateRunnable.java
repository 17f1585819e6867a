/*
 * Applies one finished processing result to the ScanActivity's page lists. Afterwards it either
 * saves the scan cache or restores the preview and controls.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.entity.OriImage;

/**
 * 用处理后的结果替换同路径的裁切页，并刷新扫描控件状态
 */
class ScanResultUpdateRunnable implements Runnable {
	final ScanActivity activity;
	final CroppedFileItem item;
	final OriImage image;

	ScanResultUpdateRunnable(ScanActivity activity, CroppedFileItem item, OriImage image) {
		this.activity = activity;
		this.item = item;
		this.image = image;
	}

	@Override
	public void run() {
		if (item != null) {
			// Searches from the end and stops at the first match, ignoring case. With paths a.jpg,
			// B.jpg, b.jpg and item b.JPG, only index 2 is replaced.
			for (int i = activity.croppedPages.size() - 1; i >= 0; i--) {
				if (activity.croppedPages.get(i).getLocalPath().equalsIgnoreCase(item.getLocalPath())) {
					activity.croppedPages.set(i, item);
					activity.scanListAdapter.notifyItemChanged(i);
					break;
				}
			}
			// The original image is added whenever item is non-null, even if no cropped page
			// matched.
			activity.oriPages.add(image);
		}
		// A finishing activity only persists the cache; the controls, preview and processing state
		// are left alone.
		if (activity.isFinishing()) {
			activity.persistScanCache();
		} else {
			if (activity.croppedPages != null && activity.croppedPages.size() > 0) {
				activity.showScanControls();
			} else {
				activity.hideScanControls();
			}
			activity.restartPreview();
			activity.endProcessing();
		}
	}
}
