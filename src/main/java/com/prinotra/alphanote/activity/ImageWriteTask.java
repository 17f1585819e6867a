/*
 * Background task that writes the response stream to the given file and then posts an
 * OpenPreviewDocRunnable built from this task to the preview activity's UI thread.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FileUtils;

import java.io.InputStream;

class ImageWriteTask implements Runnable {

    final ImagePreviewSaveCallback owner;
    final InputStream stream;
    final String fileName;

    ImageWriteTask(ImagePreviewSaveCallback imagePreviewSaveCallback, InputStream inputStream, String fileName) {
        this.owner = imagePreviewSaveCallback;
        this.stream = inputStream;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        // The write finishes on this thread before the UI runnable is posted, so that runnable
        // only runs after the file has been written.
        FileUtils.writeStreamToFile(stream, fileName);
        ImagePreviewActivity imagePreviewActivity = owner.activity;
        imagePreviewActivity.runOnUiThread(new OpenPreviewDocRunnable(this));
    }
}
