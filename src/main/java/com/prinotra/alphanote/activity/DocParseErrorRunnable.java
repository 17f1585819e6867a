/*
 * Reports a failed file parse on the UI thread by closing the loading dialog and showing a long
 * toast on the download callback's activity.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

class DocParseErrorRunnable implements Runnable {
    final FileDownloadCallback task;

    DocParseErrorRunnable(FileDownloadCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showLongToast(task.activity, "解析文件失败");
    }
}
