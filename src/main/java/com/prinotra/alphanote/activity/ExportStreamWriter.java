/*
 * Writes an export input stream to a file named by the callback's title, then posts PdfOpenTask to
 * the activity's UI thread. The UI step runs only after writing returns.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FileUtils;

import java.io.InputStream;

class ExportStreamWriter implements Runnable {
    final InputStream stream;
    final EditNotePdfExportCallback binding;

    ExportStreamWriter(EditNotePdfExportCallback binding, InputStream stream) {
        this.binding = binding;
        this.stream = stream;
    }

    @Override
    public void run() {
        FileUtils.writeStreamToFile(stream, binding.title);
        binding.activity.runOnUiThread(new PdfOpenTask(this));
    }
}
