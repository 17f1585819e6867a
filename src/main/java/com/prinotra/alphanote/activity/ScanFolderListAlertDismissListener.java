/*
 * Click listener that dismisses whatever dialog the activity's alertDialog field holds when the
 * click arrives; that field must be set before the click.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * Closes the folder list dialog; the activity itself stays open.
 */
class ScanFolderListAlertDismissListener implements View.OnClickListener {

	final ScanFolderListActivity activity;

	ScanFolderListAlertDismissListener(ScanFolderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.alertDialog.dismiss();
	}
}
