/*
 * Last step after SecretMomentsDownloadCallback has a local file. It hides the loading dialog and
 * picks a viewer from the end of filePath.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

/**
 * Opens a downloaded attachment of the moments list with the viewer for its extension.
 */
class OpenFileRunnable implements Runnable {
    final SecretMomentsDownloadCallback task;

    OpenFileRunnable(SecretMomentsDownloadCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
        String path = task.filePath;
        // The checks are case-sensitive and tried in order. report.DOCX matches none and falls
        // through to FileUtils.openFile. page.html opens the web view with the downloadUrl as well
        // as the local path.
        if (path.endsWith(".doc") || path.endsWith(".docx") || path.endsWith(".xls") || path.endsWith(".xlsx")
                || path.endsWith(".ppt") || path.endsWith(".pptx") || path.endsWith(".txt")) {
            DocDisplayActivity.startFromPath(task.activity, path, task.fileName, false);
        } else if (path.endsWith(".pdf")) {
            PdfViewActivity.start(task.activity, path, false, true);
        } else if (path.endsWith(".html") || path.endsWith(".htm") || path.endsWith(".mp3") || path.endsWith(".mp4")) {
            DocLinkWebViewActivity.start(task.activity, task.downloadUrl, path);
        } else {
            FileUtils.openFile(task.activity, path);
        }
    }
}
