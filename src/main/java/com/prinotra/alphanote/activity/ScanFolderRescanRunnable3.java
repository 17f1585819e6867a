package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

/**
 * Returns the rescan screen to a ready state: preview running, capture enabled, filter list
 * closed.
 */
class ScanFolderRescanRunnable3 implements Runnable {

	final ScanFolderRescanActivity activity;

	ScanFolderRescanRunnable3(ScanFolderRescanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		LoadingDialogUtil2.dismiss();
		activity.restartPreview();
		activity.enableCapture();
		// Hides the filter list only if it is open.
		if (activity.filterListVisible) {
			activity.hideFilterList();
		}
	}

}
