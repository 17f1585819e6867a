/*
 * Runs after a download finishes: it dismisses the loading dialog and opens the file in a viewer
 * chosen by the path's extension.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

/**
 * <p>
 *     文件打开
 * </p>
 */
class FileOpenRunnable implements Runnable {

    final SecretMomentDownloadCallback task;

    FileOpenRunnable(SecretMomentDownloadCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
        // Case-sensitive suffix checks, tested in order. Office files and .txt go to
        // DocDisplayActivity, and .pdf goes to PdfViewActivity. .html, .htm, .mp3 and .mp4 go to
        // DocLinkWebViewActivity along with the download URL. Anything else, including ".PDF" in
        // upper case, goes to FileUtils.openFile.
        if (task.filePath.endsWith(".doc") || task.filePath.endsWith(".docx") || task.filePath.endsWith(".xls") ||
                task.filePath.endsWith(".xlsx") || task.filePath.endsWith(".ppt") || task.filePath.endsWith(".pptx") ||
                task.filePath.endsWith(".txt")) {
            DocDisplayActivity.startFromPath(task.activity, task.filePath, task.fileName, false);
        } else if (task.filePath.endsWith(".pdf")) {
            PdfViewActivity.start(task.activity, task.filePath, false, true);
        } else if (task.filePath.endsWith(".html") || task.filePath.endsWith(".htm") || task.filePath.endsWith(".mp3")
                || task.filePath.endsWith(".mp4")) {
            DocLinkWebViewActivity.start(task.activity, task.downloadUrl, task.filePath);
        } else {
            FileUtils.openFile(task.activity, task.filePath);
        }
    }

}
