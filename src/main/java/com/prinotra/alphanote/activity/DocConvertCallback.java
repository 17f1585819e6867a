/*
 * Observer for the PDF viewer's PDF-to-Word request. onNext saves the response body in the app's
 * documents folder and posts the step that opens it to the UI thread. onError lets the base class
 * handle the error first, then posts the failure step.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.os.Environment;

import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.WebObserver;

import java.io.File;

import okhttp3.ResponseBody;

/**
 * Receives the Word file made from a PDF's recognised text, keeps it in the documents folder and
 * opens it.
 */
class DocConvertCallback extends WebObserver<ResponseBody> {
    final PdfViewActivity activity;
    final String fileName;

    DocConvertCallback(PdfViewActivity activity, Context context, String fileName) {
        super(context);
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onNext(ResponseBody body) {
        // A fileName of "report" gives "<documents folder>/report.docx".
        String path = activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + fileName + ".docx";
        FileUtils.writeStreamToFile(body.byteStream(), path);
        // Posted with runOnUiThread, so the screen work runs on the main thread whichever thread
        // delivered the body.
        activity.runOnUiThread(new DocPreviewOpenRunnable(this, path));
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.runOnUiThread(new PdfToWordFailRunnable(this));
    }
}
