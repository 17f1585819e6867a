/*
 * Network observer for a generated Word document download. When the body has a stream, it builds a
 * .docx path in the app's external documents folder from the item's display name. It then hands
 * the stream and path to a StreamWriteRunnable on the activity's scheduler, leaving the loading
 * dialog up. A null body or stream, or an error, dismisses the loading dialog and shows a message.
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

class DocOcrDownloadCallback extends WebObserver<ResponseBody> {
    final ImageActivity activity;

    DocOcrDownloadCallback(ImageActivity imageActivity, Context context) {
        super(context);
        activity = imageActivity;
    }

    @Override
    public void onNext(ResponseBody body) {
        if (body != null) {
            InputStream is = body.byteStream();
            if (is != null) {
                // Slashes and dots are removed and the name is trimmed, so a stripped name " a.b/c
                // " becomes "abc" and cannot form a subfolder or an extra extension.
                String fileNameToSave = FileUtils.stripNoteSuffix(activity.directoryItem.getShowName()).replace("/", "").replace(".", "").trim();
                String docPath = AlphaNoteApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                        + File.separator + fileNameToSave + ".docx";
                activity.scheduler.execute(new StreamWriteRunnable(this, is, docPath));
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
