/*
 * Receives the OCR Word document body for ImagePreviewActivity. onNext builds a flat .docx name
 * from filePath and hands the body stream, with the full target path, to a FileWriteRunnable on
 * the activity's executor. onError lets the base observer handle the error, then closes the dialog
 * and shows a toast.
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

/**
 * Writes the downloaded OCR .docx to the app's external documents folder on a background executor.
 */
class ImagePreviewOcrDocxCallback extends WebObserver<ResponseBody> {
    final ImagePreviewActivity activity;
    /**
     * The source path, used only to build the output file name.
     */
    final String filePath;

    ImagePreviewOcrDocxCallback(ImagePreviewActivity imagePreviewActivity, Context context, String str) {
        super(context);
        this.activity = imagePreviewActivity;
        this.filePath = str;
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showShortToastRes(this.activity, R.string.ocr_result_create_note_and_copy_to_paste);
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        InputStream byteStream = responseBody.byteStream();
        // Slashes and dots are removed from the source path to make a flat file name; for example
        // "a/b.jpg" becomes "abjpg.docx".
        String replace = this.filePath.replace("/", "").replace(".", "");
        // trim drops only leading and trailing whitespace; inner spaces stay in the name.
        String trim = replace.trim();
        // The stream is handed to the executor, so it must be read there, before the response body
        // is closed.
        this.activity.executor.execute(new FileWriteRunnable(this, byteStream, AlphaNoteApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + trim + ".docx"));
    }
}
