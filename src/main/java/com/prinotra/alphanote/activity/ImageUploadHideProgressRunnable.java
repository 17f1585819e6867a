/*
 * Dismisses the shared loading dialog when run on behalf of an upload listener.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class ImageUploadHideProgressRunnable implements Runnable {
	final ImageUploadListener holder;

	ImageUploadHideProgressRunnable(ImageUploadListener holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		FreshLoadingDialogUtil.dismiss();
	}
}
