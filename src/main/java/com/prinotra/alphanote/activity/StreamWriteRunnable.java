/*
 * Carries the stream and file name from DocOcrDownloadCallback. It later uses the callback's
 * activity to get back onto the UI thread.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FileUtils;

import java.io.InputStream;

/**
 * Writes the Word file made from the folder's text, then shows it.
 */
class StreamWriteRunnable implements Runnable {
    final DocOcrDownloadCallback owner;
    final InputStream stream;
    final String fileName;

    StreamWriteRunnable(DocOcrDownloadCallback owner, InputStream stream, String fileName) {
        this.owner = owner;
        this.stream = stream;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        // The preview is posted only after writeStreamToFile returns, so it always follows the
        // finished write. This runnable itself is passed to the preview.
        FileUtils.writeStreamToFile(stream, fileName);
        owner.activity.runOnUiThread(new ImageOcrDocPreviewRunnable(this));
    }
}
