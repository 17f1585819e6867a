/*
 * Background task that writes an input stream to a file path, then posts OpenDocPreviewRunnable to
 * the UI thread of the owner's activity.
 */
package com.prinotra.alphanote.activity;

import java.io.InputStream;

import com.prinotra.alphanote.util.FileUtils;

class FileWriteRunnable implements Runnable {

    final ImagePreviewOcrDocxCallback owner;
    final InputStream stream;
    final String path;

    FileWriteRunnable(ImagePreviewOcrDocxCallback owner, InputStream stream, String path){
        this.owner = owner;
        this.stream = stream;
        this.path = path;
    }

    @Override
    public void run() {
        FileUtils.writeStreamToFile(stream, path);
        // The preview is posted only after the write call returns; runOnUiThread moves it to the
        // main thread, where view work must run.
        owner.activity.runOnUiThread(new OpenDocPreviewRunnable(this));
    }
}
