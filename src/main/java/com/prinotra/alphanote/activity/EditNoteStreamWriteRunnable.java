/*
 * Writes a downloaded stream to the file named by its callback, then posts
 * NoteImageDisplayRunnable to the UI thread. Display therefore starts only after the write
 * finishes.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FileUtils;

import java.io.InputStream;

class EditNoteStreamWriteRunnable implements java.lang.Runnable {
	final EditNoteDownloadCallback holder;
	final InputStream stream;

	EditNoteStreamWriteRunnable(EditNoteDownloadCallback holder, InputStream stream) {
		this.holder = holder;
		this.stream = stream;
	}

	@Override
	public void run() {
		FileUtils.writeStreamToFile(stream, holder.name);
		holder.activity.runOnUiThread(new NoteImageDisplayRunnable(this));
	}
}
