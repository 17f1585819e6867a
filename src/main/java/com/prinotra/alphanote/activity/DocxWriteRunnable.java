/*
 * Background task that writes a downloaded .docx stream to a file and then opens a preview on the
 * UI thread.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FileUtils;

import java.io.InputStream;

class DocxWriteRunnable implements Runnable {

    final ScanDocxDownloadCallback owner;
    final InputStream stream;
    final String filePath;

    DocxWriteRunnable(ScanDocxDownloadCallback owner, InputStream stream, String filePath) {
        this.owner = owner;
        this.stream = stream;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        FileUtils.writeStreamToFile(stream, filePath);
        // The preview is posted only after writeStreamToFile has returned, so the opener never
        // sees a partly written file.
        owner.activity.runOnUiThread(new DocPreviewOpener(this));
    }
}
