/*
 * Saves an OCR result stream to a file off the UI thread, then continues on the activity's UI
 * thread through the owner callback.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FileUtils;

import java.io.InputStream;

/**
 * 预览文档
 */
class DocOcrSaveDocxRunnable implements Runnable {
    final DocOcrCallback owner;
    final InputStream stream;
    final String path;

    DocOcrSaveDocxRunnable(DocOcrCallback owner, InputStream stream, String path) {
        this.owner = owner;
        this.stream = stream;
        this.path = path;
    }

    @Override
    public void run() {
        // Writes the stream to path off the UI thread, then hands over to the UI thread, where the
        // file length decides between preview and retry message.
        FileUtils.writeStreamToFile(stream, path);
        // Passes itself along, so the UI step can read path and owner from this runnable.
        owner.activity.runOnUiThread(new ScanSelectMoreDocPreviewRunnable(this));
    }
}
