/*
 * Checks the document file written by the owning task. If it has content, the file opens in the
 * document preview; otherwise a try-again toast is shown. The loading dialog is dismissed on both
 * paths.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

import java.io.File;

class DocPreviewOpener implements Runnable {
    final DocxWriteRunnable task;

    DocPreviewOpener(DocxWriteRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        long length = FileUtils.getFileLength(new File(task.filePath));
        // Any length above zero counts as a produced document, and zero takes the toast branch.
        if (length > 0) {
            FreshLoadingDialogUtil.dismiss();

            // The loading dialog is dismissed before the preview activity is started.
            DocDisplayActivity.startFromPath(task.owner.activity, task.filePath, task.owner.activity.getResources().getString(R.string.preview_doc), false);
        } else {
            ToastUtil.showLongToastRes(task.owner.activity, R.string.remote_produce_doc_info_please_try_again_late);
            FreshLoadingDialogUtil.dismiss();
        }
    }
}
