/*
 * Runs on a background thread. It copies the response stream into the file named by the callback's
 * exportName, then posts ShareToCommunityRunnable to the UI thread.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FileUtils;

import java.io.InputStream;

/**
 * Writes the exported note off the UI thread, then shares it on the UI thread.
 */
class NoteExportTask implements Runnable {
    final NoteExportCallback callback;
    final InputStream stream;

    NoteExportTask(NoteExportCallback callback, InputStream stream) {
        this.callback = callback;
        this.stream = stream;
    }

    @Override
    public void run() {
        FileUtils.writeStreamToFile(stream, callback.exportName);
        // Posted only after the write call has returned, so the share step comes after the file is
        // written.
        callback.activity.runOnUiThread(new ShareToCommunityRunnable(this));
    }
}
