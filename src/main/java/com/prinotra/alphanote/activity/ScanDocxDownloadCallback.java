/*
 * Receives a generated .docx as a response body and builds a file path for it under the app's
 * external Documents directory. It hands the stream to DocxWriteRunnable on the activity's
 * executor, which writes the file and opens it. A missing body or stream, or an error, closes the
 * loading dialog and shows a toast.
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

class ScanDocxDownloadCallback extends WebObserver<ResponseBody> {

    final ScanFolderListActivity activity;

    ScanDocxDownloadCallback(ScanFolderListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(ResponseBody body) {
        if (body != null) {
            InputStream is = body.byteStream();
            if (is != null) {
                // The display name, with the note suffix removed, loses every "/" and "." and is
                // then trimmed. For example, " a.b/c " becomes "abc", so the name cannot add
                // folders or extra dots to the path.
                String name = FileUtils.stripNoteSuffix(activity.directoryItem.getShowName()).replace("/", "").replace(".", "").trim();
                String filePath = AlphaNoteApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + name + ".docx";
                // Writing happens on the executor and not in this callback. The loading dialog is
                // not closed on this path.
                activity.executor.execute(new DocxWriteRunnable(this, is, filePath));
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
        // The base observer handles the error first. This callback then closes the dialog and
        // shows all_doc_ocr_error.
        super.onError(e);
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showLongToastRes(activity, R.string.all_doc_ocr_error);
    }
}
