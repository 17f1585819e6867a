/*
 * UI-thread Runnable that ends the document flow of a StreamWriteRunnable. It checks the length of
 * the file at task.fileName, then either opens that file in DocDisplayActivity or shows a
 * try-later toast.
 */
package com.prinotra.alphanote.activity;

import android.support.v7.app.AppCompatActivity;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

import java.io.File;

class ImageOcrDocPreviewRunnable implements Runnable {
    /**
     * Supplies the file path as fileName and the host activity through owner.activity.
     */
    final StreamWriteRunnable task;

    @Override
    public void run() {
        // A missing or empty file counts as not ready: the user is asked to try later and no
        // preview opens. The loading dialog closes either way.
        if (FileUtils.getFileLength(new File(task.fileName)) > 0L) {
            FreshLoadingDialogUtil.dismiss();
            AppCompatActivity appcompatactivity = task.owner.activity;
            // Same call and title as ImageExcelPreviewRunnable, with false as the last argument.
            DocDisplayActivity.startFromPath(appcompatactivity, task.fileName, appcompatactivity.getResources().getString(R.string.preview_doc), false);
        } else {
            ToastUtil.showLongToastRes(task.owner.activity, R.string.remote_produce_doc_info_please_try_again_late);
            FreshLoadingDialogUtil.dismiss();
        }
    }

    ImageOcrDocPreviewRunnable(StreamWriteRunnable streamwriterunnable) {
        super();
        task = streamwriterunnable;
    }
}
