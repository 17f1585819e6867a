/*
 * The work makes two nested hops. The executor runs the write, and only then is the UI step
 * posted, which closes the loading dialog and starts DocDisplayActivity with the preview title and
 * false. Errors take the base WebObserver handling first, then close the dialog and show a short
 * export error toast.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.WebObserver;

import okhttp3.ResponseBody;

/**
 * Writes the note exported as Word to the given path off the UI thread, then opens its preview.
 */
class EditNoteWordExportCallback extends WebObserver<ResponseBody> {
    final EditNoteActivity activity;
    final String path;

    EditNoteWordExportCallback(EditNoteActivity activity, Context context, String path) {
        super(context);
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onNext(ResponseBody body) {
        // The lambda captures body, which is read on the executor thread rather than on the thread
        // that delivered onNext.
        activity.scheduledExecutorService.execute(() -> {
            FileUtils.writeStreamToFile(body.byteStream(), path);
            activity.runOnUiThread(() -> {
                FreshLoadingDialogUtil.dismiss();
                DocDisplayActivity.startFromPath(activity, path, activity.getString(R.string.preview_doc), false);
            });
        });
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showShortToastRes(activity, R.string.note_export_error);
    }
}
