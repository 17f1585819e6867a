/*
 * Writes a downloaded stream to a file path on the calling thread, then posts a preview runnable
 * to the activity's UI thread. The preview therefore starts only after the file is fully written.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FileUtils;

import java.io.InputStream;

class DocStreamWriteRunnable implements Runnable {

	final String path;
	final NoteAudioTranslateDocxCallback holder;
	final InputStream stream;

	DocStreamWriteRunnable(NoteAudioTranslateDocxCallback holder,InputStream stream, String path) {
		this.holder = holder;
		
		this.stream = stream;
		this.path = path;
	}

	@Override
	public void run() {
		FileUtils.writeStreamToFile(stream, path);
		holder.holder.activity.runOnUiThread(new NoteAudioTranslateDocPreviewRunnable(this));
	}
}
