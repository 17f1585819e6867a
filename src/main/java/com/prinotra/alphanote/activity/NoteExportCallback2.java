package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.LoadingDialogUtil2;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.WebObserver;

import java.io.InputStream;

class NoteExportCallback2 extends WebObserver<i.X> {
    final String title;
    final EditNoteActivity activity;

    NoteExportCallback2(EditNoteActivity editNoteActivity, Context context, String str) {
        this.activity = editNoteActivity;
        this.title = str;
        super(context);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void a(i.X x) {
        // The stream is handed to the recordTimer executor, so writing the file does not block
        // this callback.
        InputStream stream = x.byteStream();
        activity.recordTimer.execute(new ExportStreamWriter(this, stream));
    }

    @Override
    public void a(Throwable throwable) {
        // On failure, the loading dialog is hidden and an export error toast is shown.
        super.a(throwable);
        LoadingDialogUtil2.hideLoading();
        ToastUtil.showLongToastRes(activity, R.string.note_export_error);
    }
}
