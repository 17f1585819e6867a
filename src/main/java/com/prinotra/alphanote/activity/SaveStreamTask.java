/*
 * Background task that writes the OCR document stream to filePath and then continues on the UI
 * thread.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FileUtils;

import java.io.InputStream;

class SaveStreamTask implements Runnable {

    final OcrDocxCallback task;
    final InputStream stream;
    final String filePath;

    SaveStreamTask(OcrDocxCallback task, InputStream stream, String filePath) {
        this.task = task;
        this.stream = stream;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        FileUtils.writeStreamToFile(stream, filePath);
        // DocPreviewRunnable is posted only after the write returns, so the next step sees the
        // finished file.
        task.activity.runOnUiThread(new DocPreviewRunnable(this));
    }
}
