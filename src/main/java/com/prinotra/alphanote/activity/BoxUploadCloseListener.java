/*
 * Finishes the activity reached through the upload callback when the attached view is clicked.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class BoxUploadCloseListener implements View.OnClickListener {
	final BoxUploadCallback holder;

	BoxUploadCloseListener(BoxUploadCallback holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		holder.activity.finish();
	}
}
