/*
 * Receives a note export download as a ResponseBody and processes it on
 * activity.scheduledExecutorService via NoteExportTask, which gets this callback and the byte
 * stream, keeping the stream work off the delivery thread. exportName holds the target name passed
 * in by the caller.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.WebObserver;

import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * 导出进行的弹出框处理
 */
class NoteExportCallback extends WebObserver<ResponseBody> {

    final String exportName;

    final EditNoteActivity activity;

    NoteExportCallback(EditNoteActivity noteActivity, Context context, String exportPath) {
        super(context);
        activity = noteActivity;
        exportName = exportPath;
    }

    @Override
    public void onNext(ResponseBody body) {
        InputStream inputStream = body.byteStream();
        //异步处理以上流
        activity.scheduledExecutorService.execute(new NoteExportTask(this, inputStream));
    }

    /**
     * The base WebObserver error handling runs first. After it, the fresh loading dialog is closed
     * and a short note_export_error toast is shown.
     */
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showShortToastRes(activity, R.string
                .note_export_error);
    }
}
