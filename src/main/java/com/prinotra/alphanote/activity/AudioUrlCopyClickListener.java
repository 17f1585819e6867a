/*
 * Click handler that copies the audio component's URL. It first closes activity.longClickDialog
 * and logs a tracking event. A path starting with "http" is copied to the clipboard, with the OSS
 * base URL swapped for the note resource base. Any other path gets a toast instead and may start
 * an upload.
 */
package com.prinotra.alphanote.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.util.AudioUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.widget.knife.AudioComponent;

class AudioUrlCopyClickListener implements View.OnClickListener {
	final EditNoteActivity activity;
	final AudioComponent component;

	AudioUrlCopyClickListener(EditNoteActivity activity, AudioComponent component) {
		this.activity = activity;
		this.component = component;
	}


	/**
	 * 拷贝当前 录音组件 的URL
	 */
	@Override
	public void onClick(View view) {
		activity.longClickDialog.dismiss();
		TrackEvents.trackEvent(activity, TrackEvents.NOTE_AUDIO_COPY_LINK);
		String url = component.getPath();
		// Only a path starting with "http" is treated as a remote URL. Any other path, such as a
		// local file path, goes to the else branch.
		if (url.startsWith("http")) {
			if (url.contains(Constants.alphanoteOssBaseUrl)) {
				// replace swaps every occurrence of the OSS base, so the copied link starts with
				// noteResBaseUrl instead.
				url = url.replace(Constants.alphanoteOssBaseUrl, Constants.noteResBaseUrl);
			}
			ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(url);
			ToastUtil.showShortToastRes(activity, R.string.toast_copy_url_successful);
		} else {
			ToastUtil.showLongToast(activity, "\u5f55\u97f3\u4e0a\u4f20\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
			// The upload starts only while activity.audioUploadIdle is true, so a click made while
			// the flag is false only shows the toast.
			if (activity.audioUploadIdle) {
				AudioUtil.uploadAudio(activity, component, url);
			}
		}
	}
}
