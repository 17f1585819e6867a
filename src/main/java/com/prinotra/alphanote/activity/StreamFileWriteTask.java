/*
 * Background job that copies the downloaded response stream into filePath. It then hands this
 * task, including the unsanitized fileName, to a runnable on the UI thread.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FileUtils;

import java.io.InputStream;

class StreamFileWriteTask implements Runnable {

    final PickUpDocCallback callback;
    final InputStream stream;
    final String filePath;
    final String fileName;

    StreamFileWriteTask(PickUpDocCallback callback,
                        InputStream stream,
                        String filePath,
                        String fileName) {
        this.callback = callback;
        this.stream = stream;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        FileUtils.writeStreamToFile(stream, filePath);
        // Queued only after the write call returns, so the runnable runs once the write has
        // finished.
        callback.activity.runOnUiThread(new ScanDocExcelDisplayRunnable(this));
    }
}
