/*
 * Reads the host activity through task.callback.activity and the file path from task.filePath of
 * the DocPreviewContext. It closes the fresh loading dialog, then starts DocDisplayActivity titled
 * with the preview_doc string.
 */
package com.prinotra.alphanote.activity;

import android.support.v7.app.AppCompatActivity;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

/**
 * Hides the loading dialog, then opens the downloaded document from its file path.
 */
class ImageExcelPreviewRunnable implements Runnable {
    final DocPreviewContext task;

    ImageExcelPreviewRunnable(DocPreviewContext task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Dismissing first means the dialog is gone before the next screen is started.
        FreshLoadingDialogUtil.dismiss();
        AppCompatActivity activity = this.task.callback.activity;
        // The last argument is passed as false to startFromPath.
        DocDisplayActivity.startFromPath(activity, this.task.filePath, activity.getResources().getString(R.string.preview_doc), false);
    }
}
