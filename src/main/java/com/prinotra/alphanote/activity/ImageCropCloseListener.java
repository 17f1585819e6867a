/*
 * Finishes the single-image crop activity when the attached view is clicked.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class ImageCropCloseListener implements View.OnClickListener {

	final ImageCropEditSingleActivity activity;

	ImageCropCloseListener(ImageCropEditSingleActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
