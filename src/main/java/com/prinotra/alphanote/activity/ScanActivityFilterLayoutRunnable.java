/*
 * Shifts the filter list down by its own height and logs that height.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.AppLogUtil;

class ScanActivityFilterLayoutRunnable implements Runnable {

	final ScanActivity activity;

	ScanActivityFilterLayoutRunnable(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Before layout, getHeight returns 0 and the list does not move, so this has an effect
		// only after layout.
		activity.filterRecyclerview.setTranslationY(activity.filterRecyclerview.getHeight());
		AppLogUtil.debug("filterRecyclerview", "" + activity.filterRecyclerview.getHeight());
	}
}
