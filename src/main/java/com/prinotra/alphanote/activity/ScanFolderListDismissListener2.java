package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * Closes the folder list dialog; the activity itself stays open.
 */
class ScanFolderListDismissListener2 implements View.OnClickListener {

	final ScanFolderListActivity activity;

	ScanFolderListDismissListener2(ScanFolderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.alertDialog.dismiss();
	}
}
