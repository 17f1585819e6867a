/*
 * Background step of the Word export. It copies the exported stream into the file at the
 * callback's path, then switches to the UI thread to check for audio and open the preview.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FileUtils;

import java.io.InputStream;

/**
 * Writes a note exported to Word, then shows it.
 */
class ExportStreamRunnable implements Runnable {
    final EditNoteWordExportCallback host;
    final InputStream stream;

    ExportStreamRunnable(EditNoteWordExportCallback host, InputStream stream) {
        this.host = host;
        this.stream = stream;
    }

    @Override
    public void run() {
        // Must finish before the preview runnable is posted, because the preview opens the file at
        // host.path.
        FileUtils.writeStreamToFile(stream, host.path);
        host.activity.runOnUiThread(new EditNoteWordPreviewRunnable(this));
    }
}
