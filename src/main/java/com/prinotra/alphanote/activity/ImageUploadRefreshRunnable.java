/*
 * After an upload, dismisses the loading dialog, reloads the directory and then syncs to the box,
 * in that order.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class ImageUploadRefreshRunnable implements Runnable {
	final ImageUploadListener holder;

	ImageUploadRefreshRunnable(ImageUploadListener holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		FreshLoadingDialogUtil.dismiss();
		holder.activity.refreshDirectory();
		holder.activity.syncToBox();
	}
}
