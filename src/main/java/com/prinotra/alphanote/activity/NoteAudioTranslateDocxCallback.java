/*
 * Receives the server's Word document for the recording transcript and passes the body stream,
 * with a target path, to DocStreamWriteRunnable on the activity's executor. That writer later
 * posts the preview step. On error, the loading dialog is closed and a toast is shown instead.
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
 * Saves the recording docx from the response stream to a fixed file in the documents directory on
 * the executor.
 */
class NoteAudioTranslateDocxCallback extends WebObserver<ResponseBody> {

    /**
     * The click listener that sent the request; through it the callback reaches the activity and
     * its executor.
     */
    final NoteAudioTranslateWordClickListener holder;

    NoteAudioTranslateDocxCallback(NoteAudioTranslateWordClickListener holder,
                     Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onNext(ResponseBody o) {
        // The stream is not read here. The writer receives it together with this callback, so all
        // reading happens on the executor thread.
        InputStream stream = o.byteStream();
        // The name is fixed, so each export overwrites the previous file.
        String filePath = AlphaNoteApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + "录音笔记.docx";
        // Writing a stream is disk and network work, so it runs on the executor rather than the UI
        // thread.
        holder.activity.executor.execute(new DocStreamWriteRunnable(this,stream,filePath));
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // The loading dialog is dismissed right away, then a toast reports the error.
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showShortToastRes(holder.activity,R.string.ocr_result_create_note_and_copy_to_paste);
    }
}
