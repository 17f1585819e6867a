/*
 * Runs after a DOCX save task and opens the produced file in DocDisplayActivity when it has
 * content, otherwise showing a retry-later toast. The file path and the owning activity both come
 * from the DocOcrSaveDocxRunnable it wraps.
 */
package com.prinotra.alphanote.activity;

import android.support.v7.app.AppCompatActivity;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

import java.io.File;

/**
 * 预览文档
 */
class ScanSelectMoreDocPreviewRunnable implements Runnable {
    /**
     * Source of the file path and of the activity used for both the toast and the launch.
     */
    final DocOcrSaveDocxRunnable task;

    ScanSelectMoreDocPreviewRunnable(DocOcrSaveDocxRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        // An empty or missing file means the document is not ready; the user is asked to retry
        // later instead of opening an empty preview. Loading is dismissed on both branches.
        long fileLength = FileUtils.getFileLength(new File(task.path));
        if (fileLength > 0) {
            FreshLoadingDialogUtil.dismiss();
            AppCompatActivity context = task.owner.activity;
            // The preview title is the localized preview_doc string; the final flag is passed to
            // startFromPath as given.
            DocDisplayActivity.startFromPath(context, task.path, context.getResources().getString(R.string.preview_doc), false);
        } else {
            ToastUtil.showLongToastRes(task.owner.activity, R.string.remote_produce_doc_info_please_try_again_late);
            FreshLoadingDialogUtil.dismiss();
        }
    }
}
