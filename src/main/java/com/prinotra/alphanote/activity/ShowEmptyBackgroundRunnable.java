/*
 * Closes the loading dialog and then shows bgTv on the activity held by the owning
 * FileUploadRepoCallback. It changes a view's visibility, so it must run on the UI thread.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class ShowEmptyBackgroundRunnable implements Runnable {
	final FileUploadRepoCallback owner;

	ShowEmptyBackgroundRunnable(FileUploadRepoCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		FreshLoadingDialogUtil.dismiss();
		owner.activity.bgTv.setVisibility(View.VISIBLE);
	}
}
