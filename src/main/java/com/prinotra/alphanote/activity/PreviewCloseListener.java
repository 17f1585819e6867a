/*
 * Finishes the preview activity when the attached view is clicked.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class PreviewCloseListener implements View.OnClickListener {

	final PreviewActivity activity;

	PreviewCloseListener(PreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
