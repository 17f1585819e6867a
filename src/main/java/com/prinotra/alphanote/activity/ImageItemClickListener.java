/*
 * Opens the image preview when an item in the selector list is tapped. It passes the adapter's
 * whole current data list and the tapped position, so the preview can start at that image.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.adapter.ImageSelectAdapter;
import com.prinotra.alphanote.entity.Image;

class ImageItemClickListener implements ImageSelectAdapter.ImageClickListener {
	final ImageSelectorActivity activity;


	ImageItemClickListener(ImageSelectorActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onItemClick(Image image, int position) {
		activity.previewImages(activity.imageAdapter.getData(), position);
	}
}
