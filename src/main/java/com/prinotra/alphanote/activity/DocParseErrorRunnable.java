package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;
import com.prinotra.alphanote.util.ToastUtil;

/**
 * Runs on the UI thread to close the loading dialog and report a failed parse.
 */
class DocParseErrorRunnable implements Runnable {
    final FileDownloadCallback task;

    DocParseErrorRunnable(FileDownloadCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        LoadingDialogUtil2.dismiss();
        ToastUtil.showLongToast(task.activity, "解析文件失败");
    }
}
