/*
 * Ends a filter run. It hides the progress overlay, shows the filter toolbar when the flag is set,
 * and clears filterLocked so another filter can start.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class FilterProgressHideRunnable implements Runnable {

	final ImagePreviewListener holder;
	final boolean visible;

	FilterProgressHideRunnable(ImagePreviewListener holder, boolean visible) {
		this.holder = holder;
		this.visible = visible;
	}

	@Override
	public void run() {
		holder.activity.filterProgressFrameLayout.setVisibility(View.GONE);
		if (visible) {
			holder.activity.showFilterToolbar();
		}
		holder.activity.filterLocked = false;
	}
}
