package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.widget.SlideCloseLayout;

/**
 * Shrinks the preview while it is dragged and hides the header and footer as a drag starts and
 * shows them as it springs back; let go far enough, it closes through animateClose.
 */
class ImagePreviewSlideListener implements SlideCloseLayout.SlideCloseListener {

	final ImagePreviewActivity activity;

	ImagePreviewSlideListener(ImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSlideClose() {

	}

	@Override
	public void onSlideProgress(float v) {
		if (activity.slideCloseLayout != null) {
			// Scale is 1 minus the drag, kept between 0.25 and 1; a drag of 0.4 gives 0.6.
			activity.slideCloseLayout.setScaleX((float) Math.max(0.25, Math.min(1f, 1 - Math.abs(v))));
			activity.slideCloseLayout.setScaleY((float) Math.max(0.25, Math.min(1f, 1 - Math.abs(v))));
		}
	}

	@Override
	public void onSlideRestore() {
		activity.showHeaderAndFooter();
	}

	@Override
	public void onSlideStart() {
		activity.hideHeaderAndFooter();
	}

	@Override
	public void onSlideRelease(float v) {
		activity.animateClose(v);
	}
}
