/*
 * Runnable that closes the loading dialog shown through FreshLoadingDialogUtil, on whichever
 * thread or queue it is run.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class DismissLoadingRunnable implements Runnable {
	final ImageOcrResultListener owner;

	DismissLoadingRunnable(ImageOcrResultListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		FreshLoadingDialogUtil.dismiss();
	}
}
