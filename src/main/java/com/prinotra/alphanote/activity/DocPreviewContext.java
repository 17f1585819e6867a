/*
 * Saves an exported stream into the app's external documents folder, then gives itself to an
 * ImageExcelPreviewRunnable on the UI thread.
 */
package com.prinotra.alphanote.activity;

import android.os.Environment;

import com.prinotra.alphanote.util.FileUtils;

import java.io.File;
import java.io.InputStream;

/**
 * Writes an exported page file into the documents folder, then shows it.
 */
class DocPreviewContext implements Runnable {
    final ImageExportCallback callback;
    final InputStream stream;
    final String filePath;

    DocPreviewContext(ImageExportCallback callback, InputStream stream, String exportName) {
        this.callback = callback;
        this.stream = stream;
        // The target path is fixed at construction: an exportName of "page.xlsx" gives the
        // documents folder path, a separator, then "page.xlsx".
        this.filePath = callback.activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + exportName;
    }

    @Override
    public void run() {
        FileUtils.writeStreamToFile(stream, filePath);
        callback.activity.runOnUiThread(new ImageExcelPreviewRunnable(this));
    }
}
