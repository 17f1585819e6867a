/*
 * Receives the document-OCR response body and hands its byte stream to a DocOcrSaveDocxRunnable on
 * the activity's executor, together with a .docx path in the app's external Documents folder. When
 * the body or its stream is null, or the request fails, the loading dialog is dismissed and a long
 * toast asks the user to retry or reports the OCR error.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.os.Environment;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.WebObserver;

import java.io.File;
import java.io.InputStream;

import okhttp3.ResponseBody;

class DocOcrCallback extends WebObserver<ResponseBody> {
    final ScanSelectMoreImageActivity activity;

    DocOcrCallback(ScanSelectMoreImageActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(ResponseBody x) {
        if (x != null) {
            InputStream inputStream = x.byteStream();
            if (inputStream != null) {
                // The show name has its note suffix stripped and every slash and dot removed, so
                // the name adds no extra path segment or extension before ".docx" is appended.
                String name = FileUtils.stripNoteSuffix(activity.directoryItem.getShowName())
                        .replace("/", "")
                        .replace(".", "").trim();
                String target = AlphaNoteApplication.appContext
                        .getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + name + ".docx";
                // The loading dialog is not dismissed on this path; the runnable receives this
                // callback and the open stream to write the file.
                activity.executor.execute(new DocOcrSaveDocxRunnable(this, inputStream, target));
            } else {
                ToastUtil.showLongToastRes(activity, R.string.remote_produce_doc_info_please_try_again_late);
                FreshLoadingDialogUtil.dismiss();
            }
        } else {
            FreshLoadingDialogUtil.dismiss();
            ToastUtil.showLongToastRes(activity, R.string.remote_produce_doc_info_please_try_again_late);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showLongToastRes(activity, R.string.all_doc_ocr_error);
    }
}
