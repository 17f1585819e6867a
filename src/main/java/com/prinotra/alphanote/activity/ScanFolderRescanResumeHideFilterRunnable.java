/*
 * UI thread runnable that dismisses the FreshLoadingDialogUtil dialog, restarts the preview and
 * enables capture, in that order. Only after that does it close the filter list.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

/**
 * Returns the rescan screen to a ready state: preview running, capture enabled, filter list
 * closed.
 */
class ScanFolderRescanResumeHideFilterRunnable implements Runnable {

	final ScanFolderRescanActivity activity;

	ScanFolderRescanResumeHideFilterRunnable(ScanFolderRescanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		FreshLoadingDialogUtil.dismiss();
		// The preview is restarted before capture is enabled, the same order
		// ScanFolderRescanResumeRunnable uses.
		activity.restartPreview();
		activity.enableCapture();
		// Hides the filter list only if it is open.
		if (activity.filterListVisible) {
			activity.hideFilterList();
		}
	}

}
