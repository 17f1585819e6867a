/*
 * Confirms an image clip. When the clip view holds a drawable, it disables the confirm button and
 * saves the clipped result; with no image it does nothing.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class ClipImageClickListener implements View.OnClickListener {
	final ClipImageActivity activity;

	ClipImageClickListener(ClipImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.clipImageView.getDrawable() != null) {
			activity.confirmButton.setEnabled(false);
			activity.saveClipResult(activity.clipImageView.clip());
		}
	}
}
