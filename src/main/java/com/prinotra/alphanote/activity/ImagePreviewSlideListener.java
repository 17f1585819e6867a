package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.widget.SlideCloseLayout;

/**
 * Shrinks the preview while it is dragged and shows or hides the header and footer as it closes or
 * springs back.
 */
class ImagePreviewSlideListener implements SlideCloseLayout.SlideCloseListener {

	final ImagePreviewActivity activity;

	ImagePreviewSlideListener(ImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSlideStart() {

	}

	@Override
	public void onSlide(float v) {
		if (activity.slideCloseLayout != null) {
			// Scale is 1 minus the drag, kept between 0.25 and 1; a drag of 0.4 gives 0.6.
			activity.slideCloseLayout.setScaleX((float) Math.max(0.25, Math.min(1f, 1 - Math.abs(v))));
			activity.slideCloseLayout.setScaleY((float) Math.max(0.25, Math.min(1f, 1 - Math.abs(v))));
		}
	}

	@Override
	public void onSlideClose() {
		activity.showHeaderAndFooter();
	}

	@Override
	public void onSlideRestore() {
		activity.hideHeaderAndFooter();
	}

	@Override
	public void onScaleChange(float v) {
		activity.animateClose(v);
	}
}
