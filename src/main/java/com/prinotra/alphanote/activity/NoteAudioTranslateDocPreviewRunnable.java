/*
 * Last UI-thread step of the transcript's Word export. Once the docx is written, it hides the
 * loading dialog and opens the file in DocDisplayActivity, titled with the preview string.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

/**
 * On the UI thread, closes the loading dialog and opens the written document for preview.
 */
class NoteAudioTranslateDocPreviewRunnable implements Runnable {
	/**
	 * The writer that posted this runnable; its path is the file that gets previewed.
	 */
	final DocStreamWriteRunnable holder;

	NoteAudioTranslateDocPreviewRunnable(DocStreamWriteRunnable holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		// Reaches the activity through the writer, then its callback, then that callback's holder.
		FreshLoadingDialogUtil.dismiss();
		//打开预览
		DocDisplayActivity.startFromPath(holder.holder.holder.activity, holder.path, holder.holder.holder.activity.getResources().getString(R.string.preview_doc), false);
	}
}
