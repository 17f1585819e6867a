/*
 * Sets the shared loading dialog's text to the given progress value as a percentage.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class BoxUploadProgressRunnable implements Runnable {
	final BoxUploadCallback holder;
	final int index;

	BoxUploadProgressRunnable(BoxUploadCallback holder, int index) {
		this.holder = holder;
		this.index = index;
	}

	@Override
	public void run() {
		// There is no range check: 42 shows "42%", and a value past 100 is shown unchanged.
		FreshLoadingDialogUtil.setMessage(index + "%");
	}
}
