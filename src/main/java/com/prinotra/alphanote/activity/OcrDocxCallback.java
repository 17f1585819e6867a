/*
 * Receives an OCR result as a .docx response body and saves it to the app's external documents
 * directory. The write runs on the activity's scheduler through SaveStreamTask, which continues on
 * the UI thread afterward. An error runs the base class's handling, then dismisses the loading
 * dialog and shows a toast.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.os.Environment;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.WebObserver;

import java.io.File;
import java.io.InputStream;

import okhttp3.ResponseBody;

class OcrDocxCallback extends WebObserver<ResponseBody> {
    final ImageActivity activity;
    final String fileName;

    OcrDocxCallback(ImageActivity activity, Context context, String fileName) {
        super(context);
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        InputStream stream = responseBody.byteStream();
        // Slashes and dots are removed so the name adds no directory or extra extension;
        // "scan/1.jpg" becomes "scan1jpg", saved as scan1jpg.docx.
        String docName = fileName.replace("/", "").replace(".", "").trim();
        String filePath  = AlphaNoteApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + docName + ".docx";
        // The stream is handed over unread, so the body is consumed on the scheduler's thread.
        activity.scheduler.execute(new SaveStreamTask(this, stream, filePath));
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showShortToastRes(activity, R.string.ocr_result_create_note_and_copy_to_paste);
    }

}
