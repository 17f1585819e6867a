/*
 * Observer of the note's PDF export request. onNext passes this observer and the body stream to an
 * ExportStreamWriter, so the writer can reach title and activity through it. Errors run the base
 * WebObserver handling before the dialog and toast.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.WebObserver;

import java.io.InputStream;

import okhttp3.ResponseBody;

class EditNotePdfExportCallback extends WebObserver<ResponseBody> {
    final String title;
    final EditNoteActivity activity;

    EditNotePdfExportCallback(EditNoteActivity editNoteActivity, Context context, String str) {
        super(context);
        this.activity = editNoteActivity;
        this.title = str;
    }

    /**
     * Left empty, because the writer started in onNext carries on after success, not completion.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(ResponseBody x) {
        // The stream is handed to the activity's executor, so writing the file does not block
        // this callback.
        InputStream stream = x.byteStream();
        activity.scheduledExecutorService.execute(new ExportStreamWriter(this, stream));
    }

    @Override
    public void onError(Throwable throwable) {
        // On failure, the loading dialog is hidden and an export error toast is shown.
        super.onError(throwable);
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showLongToastRes(activity, R.string.note_export_error);
    }
}
